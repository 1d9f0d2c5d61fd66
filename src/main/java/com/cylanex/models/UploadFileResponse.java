package com.cylanex.models;

/**
 * Reply to a chat file upload. Unlike the other replies it has status (1 = uploaded) instead of
 * statusCode; data.msg explains a failure and data.fileUrl is the stored file's address.
 */
public class UploadFileResponse {
    private int status;
    private UploadData data;

    public int getStatus() {
        return status;
    }

    public UploadData getData() {
        return data;
    }

    public static class UploadData {
        private String msg;
        private String fileUrl;

        public String getMsg() {
            return msg;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
