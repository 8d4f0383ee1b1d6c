/*
 * Plain data holder for a registration captcha reply: ok and reason on the outer object, the image
 * and its token in DataBean.
 */
package com.dravilix.flowminer.bean.register;

/**
 * Reply of registerImgVerifyUrl: an image captcha for registration.
 */
public class RegisterImgVerfy {

    private DataBean data;
    /**
     * Primitive, so false when never set; check it before reading data, which is then null.
     */
    private boolean ok;
    private String reason;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * img and token come from the same reply, so the code typed for this image is sent with this
     * token.
     */
    public static class DataBean {
        /** img is the picture as base64 text. */
        private String img;
        /** token goes back with the typed code as yzm_token. */
        private String token;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
