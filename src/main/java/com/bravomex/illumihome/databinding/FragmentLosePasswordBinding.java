/*
 * Binds the fragment_lose_password layout. Its NestedScrollView root holds two plain EditTexts,
 * two TextInputLayout containers with their TextInputEditText inputs, an ImageButton and a
 * TextView. inflate produces the view tree and forwards it to bind, which looks up the eight
 * children in a fixed order. bind either returns a holder whose fields are all final and set, or
 * throws a NullPointerException naming the first id it could not find. Each call searches the tree
 * it is given afresh, so no state is shared between bindings.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravomex.illumihome.R;

public final class FragmentLosePasswordBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton loseBtn;

    @NonNull
    public final EditText loseCodeEt;

    @NonNull
    public final EditText loseEmailEt;

    /**
     * losePassword and loseRepeatPassword are TextInputLayout containers, while the matching
     * fields ending in Et are the TextInputEditText inputs; bind finds each by its own id.
     */
    @NonNull
    public final TextInputLayout losePassword;

    @NonNull
    public final TextInputEditText losePasswordEt;

    @NonNull
    public final TextInputLayout loseRepeatPassword;

    @NonNull
    public final TextInputEditText loseRepeatPasswordEt;

    /**
     * Typed as TextView rather than a button class, so only TextView members are reachable through
     * this field.
     */
    @NonNull
    public final TextView sendCodeBtn;

    private FragmentLosePasswordBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageButton loseBtn, @NonNull EditText loseCodeEt,
            @NonNull EditText loseEmailEt, @NonNull TextInputLayout losePassword,
            @NonNull TextInputEditText losePasswordEt,
            @NonNull TextInputLayout loseRepeatPassword,
            @NonNull TextInputEditText loseRepeatPasswordEt, @NonNull TextView sendCodeBtn) {
        this.rootView = rootView;
        this.loseBtn = loseBtn;
        this.loseCodeEt = loseCodeEt;
        this.loseEmailEt = loseEmailEt;
        this.losePassword = losePassword;
        this.losePasswordEt = losePasswordEt;
        this.loseRepeatPassword = loseRepeatPassword;
        this.loseRepeatPasswordEt = loseRepeatPasswordEt;
        this.sendCodeBtn = sendCodeBtn;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root has no parent.
     */
    @NonNull
    public static FragmentLosePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLosePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for the root's layout params; the root is added by hand
        // below, which needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_lose_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLosePasswordBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // Lookups run in field order from lose_btn to send_code_btn, and the first null ends the
        // block: with lose_code_et missing, id is R.id.lose_code_et and the six later ids are
        // never searched.
        missingId: {
            id = R.id.lose_btn;
            ImageButton loseBtn = ViewBindings.findChildViewById(rootView, id);
            if (loseBtn == null) {
                break missingId;
            }

            id = R.id.lose_code_et;
            EditText loseCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (loseCodeEt == null) {
                break missingId;
            }

            id = R.id.lose_email_et;
            EditText loseEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (loseEmailEt == null) {
                break missingId;
            }

            id = R.id.lose_password;
            TextInputLayout losePassword = ViewBindings.findChildViewById(rootView, id);
            if (losePassword == null) {
                break missingId;
            }

            id = R.id.lose_password_et;
            TextInputEditText losePasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (losePasswordEt == null) {
                break missingId;
            }

            id = R.id.lose_repeat_password;
            TextInputLayout loseRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (loseRepeatPassword == null) {
                break missingId;
            }

            id = R.id.lose_repeat_password_et;
            // findChildViewById is generic, so the cast to TextInputEditText happens at this
            // assignment; a view of the wrong type under this id throws ClassCastException rather
            // than breaking out.
            TextInputEditText loseRepeatPasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (loseRepeatPasswordEt == null) {
                break missingId;
            }

            id = R.id.send_code_btn;
            TextView sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeBtn == null) {
                break missingId;
            }

            // Only reached after all eight lookups succeed; the cast requires the layout root to
            // be a NestedScrollView.
            return new FragmentLosePasswordBinding((NestedScrollView) rootView, loseBtn, loseCodeEt,
                    loseEmailEt, losePassword, losePasswordEt, loseRepeatPassword,
                    loseRepeatPasswordEt, sendCodeBtn);
        }
        // Resolves whichever id the failed lookup left behind into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
