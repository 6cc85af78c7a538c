package com.belvabex.lezhuan.bean;

// Banner item {url, picture}, shared by UsernewBean, TixianUserBean and QiandaoBannerBean.
public class CarouselBean {
    private String url;
    private String picture;

    public String getUrl() {
        return url;
    }

    public String getPicture() {
        return picture;
    }
}
