/*
 * Connects MakeCardFragment's fields to views inside a given layout root and sends clicks on five
 * of them to onClicks. The constructor looks up each view by id, casts it to the field's type and
 * assigns it; the five clickable views are also kept here so unbind can remove their listeners.
 * unbind clears every bound field and every listener and can run only once.
 */
package com.valnono.haide.cardbenefit.pager.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class MakeCardFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a second unbind is detected.
   */
  private MakeCardFragment target;

  private View viewEditCard;

  private View viewBankBranch;

  private View viewBankAddress;

  private View viewValidate;

  private View viewCameraCardNo;

  @UiThread
  public MakeCardFragment_ViewBinding(final MakeCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source, so the
    // layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.btn_edit_card, "field 'btn_edit_card' and method 'onClicks'");
    target.btn_edit_card = Utils.castView(view, R.id.btn_edit_card, "field 'btn_edit_card'", Button.class);
    viewEditCard = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding one to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'et_userName'", TextView.class);
    target.et_bankAcount = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'et_bankAcount'", BankCardNumEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_addresse, "field 'tv_bank_city' and method 'onClicks'");
    target.tv_bank_city = Utils.castView(view, R.id.tv_bank_addresse, "field 'tv_bank_city'", TextView.class);
    viewBankAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.et_bankName = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'et_bankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_branch, "field 'tv_bankBranchName' and method 'onClicks'");
    target.tv_bankBranchName = Utils.castView(view, R.id.tv_bank_branch, "field 'tv_bankBranchName'", TextView.class);
    viewBankBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.et_bankMobile = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_mobile, "field 'et_bankMobile'", EditText.class);
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btn_validate' and method 'onClicks'");
    target.btn_validate = Utils.castView(view, R.id.btn_validate, "field 'btn_validate'", Button.class);
    viewValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lin_validate = Utils.findRequiredViewAsType(source, R.id.lin_validate, "field 'lin_validate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo' and method 'onClicks'");
    target.iv_carema_cardNo = Utils.castView(view, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo'", ImageView.class);
    viewCameraCardNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeCardFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_edit_card = null;
    target.et_userName = null;
    target.et_bankAcount = null;
    target.tv_bank_city = null;
    target.et_bankName = null;
    target.tv_bankBranchName = null;
    target.et_bankMobile = null;
    target.et_validate = null;
    target.btn_validate = null;
    target.titleBar = null;
    target.lin_validate = null;
    target.iv_carema_cardNo = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    viewEditCard.setOnClickListener(null);
    viewEditCard = null;
    viewBankAddress.setOnClickListener(null);
    viewBankAddress = null;
    viewBankBranch.setOnClickListener(null);
    viewBankBranch = null;
    viewValidate.setOnClickListener(null);
    viewValidate = null;
    viewCameraCardNo.setOnClickListener(null);
    viewCameraCardNo = null;
  }
}
