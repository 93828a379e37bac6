package com.jalnedex.leader.activity;

/**
 * Status, full URL and comment of one audit image. comment has a setter but is never read
 * in this class.
 */
class AuditImageInfo {
    String status;
    String comment;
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

    public void setComment(String comment) {
        this.comment = comment;
    }
}
