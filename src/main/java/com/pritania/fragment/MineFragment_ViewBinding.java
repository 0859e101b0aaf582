/*
 * Connects MineFragment to the views of an already inflated layout. The constructor looks up each
 * id under source, stores ten of the views in the fragment's fields, and routes clicks from
 * sixteen views to the fragment's single onViewClicked(View). The views that carry listeners are
 * also kept in this object's own fields, so unbind() can later detach every listener and clear
 * every fragment field. The constructor must run after the layout exists, and unbind() may run
 * only once per binding.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(), so it also serves as the released
   * flag checked there.
   */
  private MineFragment target;

  /**
   * Each View field below keeps one clickable view so that unbind() can call
   * setOnClickListener(null) on it. Views bound only as fragment fields, such as tv_score, need no
   * entry here.
   */
  private View ivHeadView;

  private View tvNameView;

  private View tvGetScoreView;

  private View tvInviteFriendView;

  private View tvGetActiveView;

  private View tvExchangeCodeView;

  private View tvLuckPeopleView;

  private View tvFeedbackView;

  private View tvCustomerServiceView;

  private View tvAboutUsView;

  private View tvSignInView;

  private View tvWingNicknameView;

  private View llMiniCoinView;

  private View llActiveView;

  private View tvExchangeRecordView;

  private View tvMyBagView;

  /**
   * source must be the root of the inflated layout. findRequiredView throws IllegalStateException,
   * quoting the description string, when an id is absent, and castView throws when the view is not
   * of the requested class, so a layout missing any of these ids fails here rather than on first
   * use.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // view is reused for every lookup, and each result is copied into its field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    ivHeadView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind()
    // removes it. DebouncingOnClickListener suppresses a second click that lands before the first
    // has been handled, then passes the clicked view on so the fragment can tell the sixteen
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_score and tv_active are only assigned to fields; they get no listener and so have no View
    // field here.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_score, "field 'mTvGetScore' and method 'onViewClicked'");
    target.mTvGetScore = Utils.castView(view, R.id.tv_get_score, "field 'mTvGetScore'", TextView.class);
    tvGetScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'mTvInviteFriend' and method 'onViewClicked'");
    target.mTvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'mTvInviteFriend'", TextView.class);
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_active, "field 'mTvGetActive' and method 'onViewClicked'");
    target.mTvGetActive = Utils.castView(view, R.id.tv_get_active, "field 'mTvGetActive'", TextView.class);
    tvGetActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_code, "field 'mTvExchangeCode' and method 'onViewClicked'");
    target.mTvExchangeCode = Utils.castView(view, R.id.tv_exchange_code, "field 'mTvExchangeCode'", TextView.class);
    tvExchangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a click listener. The fragment has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_luck_people, "method 'onViewClicked'");
    tvLuckPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onViewClicked'");
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wing_nickname, "method 'onViewClicked'");
    tvWingNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mini_coin, "method 'onViewClicked'");
    llMiniCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active, "method 'onViewClicked'");
    llActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onViewClicked'");
    tvExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bag, "method 'onViewClicked'");
    tvMyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is read into a local before the field is nulled. A second call therefore sees null
    // and throws, while this call still clears the fragment through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these ten fields stops the fragment from holding views of a layout being torn down;
    // fragment code that reads them afterwards gets null.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvActive = null;
    target.mTvGetScore = null;
    target.mFlBanner = null;
    target.mBanner = null;
    target.mTvInviteFriend = null;
    target.mTvGetActive = null;
    target.mTvExchangeCode = null;

    // Each listener is removed before its field is dropped, because the anonymous listener holds
    // target; dropping only the field would leave the view still pointing at the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGetScoreView.setOnClickListener(null);
    tvGetScoreView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
    tvGetActiveView.setOnClickListener(null);
    tvGetActiveView = null;
    tvExchangeCodeView.setOnClickListener(null);
    tvExchangeCodeView = null;
    tvLuckPeopleView.setOnClickListener(null);
    tvLuckPeopleView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvWingNicknameView.setOnClickListener(null);
    tvWingNicknameView = null;
    llMiniCoinView.setOnClickListener(null);
    llMiniCoinView = null;
    llActiveView.setOnClickListener(null);
    llActiveView = null;
    tvExchangeRecordView.setOnClickListener(null);
    tvExchangeRecordView = null;
    tvMyBagView.setOnClickListener(null);
    tvMyBagView = null;
  }
}
