package prompt;

import com.selrovio.replacephone.R;

/**
 * Icons a permission explanation shows, as drawable ids for PermissionDialogBuilder.setIcon.
 */
public final class DialogIcon {
    public static final int ICON_STORAGE = R.drawable.ic_perm_storage;
    public static final int ICON_CONTACT = R.drawable.ic_perm_contact;
    public static final int ICON_CAMERA = R.drawable.ic_perm_camera;
}
