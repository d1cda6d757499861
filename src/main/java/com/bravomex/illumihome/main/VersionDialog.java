/*
 * A dialog that announces a new app version, taking its name and description from a VersionBean
 * stored in the arguments under "data". onCreateView first styles the dialog's window, then
 * inflates the layout and builds the binding. onViewCreated fills the texts and wires the taps:
 * content_text closes the dialog and close_button calls the host's onUpdateRequested. The host is
 * found in onAttach and released in onDetach.
 */
package com.bravomex.illumihome.main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.databinding.VersionDialogLayoutBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VersionDialog extends DialogFragment {

    public VersionDialogLayoutBinding binding;

    public VersionDialogListener listener;

    public interface VersionDialogListener {
        void onUpdateRequested();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();
        if (null != parent) {
            // A parent fragment is preferred over the activity as listener. The chosen host must
            // implement VersionDialogListener, or the cast throws ClassCastException.
            listener = (VersionDialogListener) parent;
        } else {
            listener = (VersionDialogListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() is null when the fragment is not shown as a dialog, and requireNonNull then
        // throws. The title feature has to be requested before any content is set on the window.
        Objects.requireNonNull(getDialog()).requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // With a transparent background, only the inflated layout's own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);

        View decorView = window.getDecorView();
        // Removing the decor padding lets the MATCH_PARENT width reach the window's edges.
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.version_dialog_layout, container, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.title_text;
        // Views are looked up in order and id follows each lookup, so the exception names the
        // first missing view. For example, id is R.id.close_button when the three text views exist
        // but that button does not.
        TextView versionName = view.findViewById(R.id.title_text);
        if (versionName != null) {
            id = R.id.content_text;
            TextView cancel = view.findViewById(R.id.content_text);
            if (cancel != null) {
                id = R.id.confirm_text;
                TextView description = view.findViewById(R.id.confirm_text);
                if (description != null) {
                    id = R.id.close_button;
                    ImageButton update = view.findViewById(R.id.close_button);
                    if (update != null) {
                        id = R.id.icon_image;
                        ImageView image = view.findViewById(R.id.icon_image);
                        if (image != null) {
                            id = R.id.cancel_text;
                            TextView title = view.findViewById(R.id.cancel_text);
                            if (title != null) {
                                // The root must be a FrameLayout, and the views are passed to the
                                // binding in lookup order.
                                FrameLayout root = (FrameLayout) view;
                                binding = new VersionDialogLayoutBinding(root, versionName, cancel, description, update, image, title);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String text = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(text);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the layout keeps its own texts and no tap is wired. With arguments
        // but no bean under "data", the dialog closes.
        if (null == getArguments()) return;
        VersionBean vb = getArguments().getParcelable("data");
        if (null == vb) {
            dismissAllowingStateLoss();
            return;
        }
        binding.titleText.setText(getString(R.string.newVersion, vb.getVersionName()));
        binding.confirmText.setText(getString(R.string.description, vb.getDescription()));

        // content_text closes the dialog, while close_button only notifies the host and leaves the
        // dialog showing.
        binding.contentText.setOnClickListener(v -> { dismissAllowingStateLoss(); });
        binding.closeButton.setOnClickListener(v -> {
            listener.onUpdateRequested();
        });
    }
}
