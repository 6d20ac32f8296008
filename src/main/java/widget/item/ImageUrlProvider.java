package widget.item;

/**
 * An item a banner or image widget can show: it gives the address of its image.
 */
public interface ImageUrlProvider {

    String getImageUrl();
}
