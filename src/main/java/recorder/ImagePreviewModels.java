package recorder;

import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the plain image urls a caller hands the preview into its page models.
 */
public class ImagePreviewModels {

    /**
     * One image page (type 0) per url, in the given order.
     */
    public static ArrayList<ProductImageOrVideoModel> toModels(List<String> urls) {
        ArrayList<ProductImageOrVideoModel> models = new ArrayList<>();
        for (String url : urls) {
            ProductImageOrVideoModel model = new ProductImageOrVideoModel();
            model.type = 0;
            model.url = url;
            models.add(model);
        }
        return models;
    }
}
