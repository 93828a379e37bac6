package com.jalnedex.leader.activity;

/**
 * Status, full URL and thumbnail URL of one audit image. thumbUrl has a setter but is never read
 * in this class.
 */
class AuditImageInfo {
    String status;
    String thumbUrl;
    String imageUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
