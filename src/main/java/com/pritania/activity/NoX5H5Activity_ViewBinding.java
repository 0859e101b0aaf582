/*
 * Binds four views of a NoX5H5Activity layout onto the activity's fields and sets them back to
 * null when unbind is called. Each lookup throws if no view has the given id or if the view has
 * the wrong type, so the layout must be in place before this binding is constructed.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class NoX5H5Activity_ViewBinding implements Unbinder {
    private NoX5H5Activity target;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is searched
     * for the ids.
     */
    public NoX5H5Activity_ViewBinding(NoX5H5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoX5H5Activity_ViewBinding(NoX5H5Activity target, View source) {
        this.target = target;

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewProgress = Utils.findRequiredView(source, R.id.progress_view, "field 'mViewProgress'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        NoX5H5Activity target = this.target;
        // A second unbind fails here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mViewProgress = null;
        target.mWebView = null;
    }
}
