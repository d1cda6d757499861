/*
 * Holds typed references to the views of the fragment_feedback resource, rooted in a
 * NestedScrollView. The child views are edit fields, a RecyclerView for images, a Button and
 * several TextViews. The inflate overloads create the tree and delegate to bind, which looks each
 * child up by ID and throws when any is absent. A binding therefore only exists when all ten
 * children were found.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText feedbackEmailEt;

  @NonNull
  public final RecyclerView feedbackImageList;

  @NonNull
  public final TextView feedbackOrderHelp;

  @NonNull
  public final EditText feedbackOrderNumEt;

  @NonNull
  public final Button feedbackSubmitBtn;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final TextView productModelTitle;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final TextView questionTypeTitle;

  @NonNull
  public final EditText questionsComments;

  private FragmentFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText feedbackEmailEt, @NonNull RecyclerView feedbackImageList,
      @NonNull TextView feedbackOrderHelp, @NonNull EditText feedbackOrderNumEt,
      @NonNull Button feedbackSubmitBtn, @NonNull TextView productModel,
      @NonNull TextView productModelTitle, @NonNull TextView questionType,
      @NonNull TextView questionTypeTitle, @NonNull EditText questionsComments) {
    this.rootView = rootView;
    this.feedbackEmailEt = feedbackEmailEt;
    this.feedbackImageList = feedbackImageList;
    this.feedbackOrderHelp = feedbackOrderHelp;
    this.feedbackOrderNumEt = feedbackOrderNumEt;
    this.feedbackSubmitBtn = feedbackSubmitBtn;
    this.productModel = productModel;
    this.productModelTitle = productModelTitle;
    this.questionType = questionType;
    this.questionTypeTitle = questionTypeTitle;
    this.questionsComments = questionsComments;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root cannot be resolved against a container and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Everything inside this labeled block succeeds only if all lookups succeed; any break falls
    // through to the exception below.
    missingId: {
      // The lookups run in field order, and the first null stops the search, so later views are
      // not checked.
      id = R.id.feedback_email_et;
      EditText feedbackEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmailEt == null) {
        break missingId;
      }

      id = R.id.feedback_image_list;
      // The RecyclerView is only located here; its adapter and layout manager must be set by the
      // caller.
      RecyclerView feedbackImageList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageList == null) {
        break missingId;
      }

      id = R.id.feedback_order_help;
      TextView feedbackOrderHelp = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOrderHelp == null) {
        break missingId;
      }

      id = R.id.feedback_order_num_et;
      EditText feedbackOrderNumEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOrderNumEt == null) {
        break missingId;
      }

      id = R.id.feedback_submit_btn;
      // The type parameter of findChildViewById is inferred from the variable, so a view of
      // another class under this ID throws ClassCastException.
      Button feedbackSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.product_model;
      TextView productModel = ViewBindings.findChildViewById(rootView, id);
      if (productModel == null) {
        break missingId;
      }

      id = R.id.product_model_title;
      TextView productModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (productModelTitle == null) {
        break missingId;
      }

      id = R.id.question_type;
      TextView questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.question_type_title;
      TextView questionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeTitle == null) {
        break missingId;
      }

      id = R.id.questions_comments;
      // Last lookup; reaching the return below means all ten children exist.
      EditText questionsComments = ViewBindings.findChildViewById(rootView, id);
      if (questionsComments == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentFeedbackBinding((NestedScrollView) rootView, feedbackEmailEt,
          feedbackImageList, feedbackOrderHelp, feedbackOrderNumEt, feedbackSubmitBtn, productModel,
          productModelTitle, questionType, questionTypeTitle, questionsComments);
    }
    // id still holds the ID that was missing, and getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
