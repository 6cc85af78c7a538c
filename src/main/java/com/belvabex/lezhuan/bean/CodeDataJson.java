package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Reply of addmentorship.do (type 7); no member of it is read.
public class CodeDataJson implements Serializable {
}
