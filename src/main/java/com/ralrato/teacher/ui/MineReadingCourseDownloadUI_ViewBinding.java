/*
 * Looks up the activity's required views by id, assigns them to its fields and wires clicks on the
 * subtitle, delete button and back icon to selectAll, deleteFile and back. Each lookup fails with
 * the given description if the view is missing from the layout. unbind reverses all of this.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class MineReadingCourseDownloadUI_ViewBinding implements Unbinder
{
    private MineReadingCourseDownloadUI target;

    private View subtitleView;

    private View submitView;

    private View backView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public MineReadingCourseDownloadUI_ViewBinding( MineReadingCourseDownloadUI target )
    {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public MineReadingCourseDownloadUI_ViewBinding( final MineReadingCourseDownloadUI target, View source )
    {
        this.target = target;
        target.baseTvTitle = Utils.findRequiredViewAsType( source, R.id.base_tv_title, "field 'baseTvTitle'",
                TextView.class );
        target.expandableListView = Utils.findRequiredViewAsType( source, R.id.expandable_listView,
                "field 'expandableListView'", ExpandableListView.class );
        target.emptyLayout = Utils.findRequiredViewAsType( source, R.id.emptylayout, "field 'emptyLayout'",
                EmptyLayout.class );
        View view = Utils.findRequiredView( source, R.id.base_tv_subtitle,
                "field 'baseTvSubtitle' and method 'selectAll'" );
        target.baseTvSubtitle = Utils.castView( view, R.id.base_tv_subtitle, "field 'baseTvSubtitle'",
                TextView.class );
        this.subtitleView = view;
        // A debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
        // selectAll.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked )
            {
                target.selectAll();
            }
        } );
        view = Utils.findRequiredView( source, R.id.tv_submit_evalution, "field 'tvSubmitEvalution' and method 'deleteFile'" );
        target.tvSubmitEvalution = Utils.castView( view, R.id.tv_submit_evalution, "field 'tvSubmitEvalution'",
                TextView.class );
        this.submitView = view;
        // The same debouncing applies to delete, so a double tap opens only one confirmation
        // dialog.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked )
            {
                target.deleteFile();
            }
        } );
        view = Utils.findRequiredView( source, R.id.base_iv_back, "method 'back'" );
        this.backView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked )
            {
                target.back();
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second unbind throws because target is already null. Otherwise all fields and
        // listeners are cleared so neither side keeps references to the other.
        MineReadingCourseDownloadUI target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;
        target.baseTvTitle = null;
        target.expandableListView = null;
        target.emptyLayout = null;
        target.baseTvSubtitle = null;
        target.tvSubmitEvalution = null;
        this.subtitleView.setOnClickListener( null );
        this.subtitleView = null;
        this.submitView.setOnClickListener( null );
        this.submitView = null;
        this.backView.setOnClickListener( null );
        this.backView = null;
    }
}
