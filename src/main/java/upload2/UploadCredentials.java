/*
 * Serializable bean carrying bucket, file and authorization strings. It is the type of
 * ApiResponse.data, and its public fields are mirrored by getters and setters.
 */
package upload2;

import java.io.Serializable;

public class UploadCredentials implements Serializable {

    public String bucket;
    public String file;
    public String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFile() {
        return file;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
