// Replacement for the B4A runtime's ImageViewWrapper.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
