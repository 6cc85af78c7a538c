package com.belvabex.lezhuan.bean;

import java.util.List;

// Banner list of the sign-in screen.
public class QiandaoBannerBean {
    private List<CarouselBean> data;

    public List<CarouselBean> getData() {
        return data;
    }
}
