/*
 * Adapts ChooseImageDialog's image callback to a one-argument function: it stores the picked image
 * in the profile view model and then closes the dialog.
 */
package app.dialog;

import lv.lmt.straume.model.ui.ImageUI;
import lv.lmt.straume.viewmodel.ProfileViewModel;

public final class ImageSelectedFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ImageSelectedFunction(Object receiver) {
        super(1, receiver, ChooseImageDialog.class, "imageSelected", "imageSelected(Llv/lmt/straume/model/ui/ImageUI;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        ImageUI image = (ImageUI) value;
        ChooseImageDialog dialog = (ChooseImageDialog)this.receiver;
        ProfileViewModel viewModel = dialog.getViewModel();
        // setValue notifies active observers before returning, so selectedImage observers see the
        // image before the dismiss below.
        viewModel.selectedImage.setValue(image);
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
