/*
 * Holds the views of the main activity's layout as typed fields, so callers reach them directly
 * instead of calling findViewById; the click listeners close the side menu through drawerLayout.
 */
package ads.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main: one field per view that MainActivity.createBinding looks up.
 */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout appBarLayout;
    /**
     * rootView and drawerLayout are both DrawerLayouts; getRoot returns rootView, the outermost
     * view of the layout, as the ViewBinding contract requires.
     */
    public final DrawerLayout rootView;
    public final Toolbar toolbar;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView fragmentContainer;
    public final NavigationView navView;

    public MainBinding(RelativeLayout appBarLayout, DrawerLayout rootView, Toolbar toolbar, DrawerLayout drawerLayout,
                       FragmentContainerView fragmentContainer, NavigationView navView) {
        this.appBarLayout = appBarLayout;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
