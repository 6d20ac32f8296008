/*
 * Holds an image URL and a QR code string; accessor names such as getImageurl and getQr differ
 * from the field names.
 */
package app.common2;

public class QrCodeInfo {

    public String imageUrl;
    public String qrCode;

    public String getImageurl() {
        return imageUrl;
    }

    public String getQr() {
        return qrCode;
    }

    public void setImageurl(String imageurl) {
        this.imageUrl = imageurl;
    }

    public void setQr(String qr) {
        qrCode = qr;
    }

    public QrCodeInfo() {
    }

    public QrCodeInfo(String imageurl) {
        imageUrl = imageurl;
    }
}
