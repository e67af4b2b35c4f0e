/*
 * Builds the FragmentMainBinding for a MainFragment by inflating fragment_main and looking up each
 * required child view by ID. The lookups run in a fixed, nested order. Before each one, i is set
 * to the ID being looked up, so the first lookup that returns null falls through to the final
 * throw, whose message names that view. When every view is found, they go to the
 * FragmentMainBinding constructor and the binding is returned. It serves as the lazy initializer
 * of BaseFragment's binding, so it runs on the first getBinding call.
 */
package app.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentMainBinding;
import app.fragment.main.MainFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.sellanor.vpnproxy.fastprivatevpn.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainBindingInflater extends Lambda implements Function0 {
    public final BaseFragment fragment;

    public MainBindingInflater(BaseFragment baseFragment) {
        super(0);
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // binding cannot be built before onAttach. The cast also limits this to MainFragment.
        Activity requireActivity = ((MainFragment) this.fragment).requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // With a null parent, the root's own layout_ attributes are not applied at inflation; the
        // fragment container attaches the view once onCreateView returns it.
        View inflate = requireActivity.getLayoutInflater().inflate(R.layout.fragment_main, null, false);
        // i always holds the ID currently looked up, so the order here decides which missing view
        // is reported. For example, if both up_sp and tvLog are absent, only up_sp is named.
        int i = R.id.down_sp;
        TextView textView = (TextView) inflate.findViewById(R.id.down_sp);
        if (textView != null) {
            i = R.id.up_sp;
            TextView textView2 = (TextView) inflate.findViewById(R.id.up_sp);
            if (textView2 != null) {
                i = R.id.connectButton;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.connectButton);
                if (imageView != null) {
                    i = R.id.currentLocationLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.currentLocationLayout);
                    if (relativeLayout != null) {
                        i = R.id.locationFlag;
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.locationFlag);
                        if (imageView2 != null) {
                            i = R.id.locationTitle;
                            TextView textView3 = (TextView) inflate.findViewById(R.id.locationTitle);
                            if (textView3 != null) {
                                // The root is cast, not looked up, so a root of another type
                                // throws ClassCastException instead of the missing-view error.
                                RelativeLayout relativeLayout2 = (RelativeLayout) inflate;
                                i = R.id.serversList;
                                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.serversList);
                                if (recyclerView != null) {
                                    i = R.id.serversListLayout;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.serversListLayout);
                                    if (relativeLayout3 != null) {
                                        i = R.id.tvLog;
                                        TextView textView4 = (TextView) inflate.findViewById(R.id.tvLog);
                                        if (textView4 != null) {
                                            i = R.id.animation_view;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.animation_view);
                                            if (lottieAnimationView != null) {
                                                i = R.id.animation_layout;
                                                RelativeLayout relativeLayout4 = (RelativeLayout) inflate.findViewById(R.id.animation_layout);
                                                if (relativeLayout4 != null) {
                                                    i = R.id.txt;
                                                    TextView textView5 = (TextView) inflate.findViewById(R.id.txt);
                                                    if (textView5 != null) {
                                                        i = R.id.reload;
                                                        TextView textView6 = (TextView) inflate.findViewById(R.id.reload);
                                                        if (textView6 != null) {
                                                            i = R.id.bottom_ads1;
                                                            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.bottom_ads1);
                                                            if (frameLayout != null) {
                                                                i = R.id.google_ads_layout1;
                                                                FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.google_ads_layout1);
                                                                if (frameLayout2 != null) {
                                                                    i = R.id.ads_Temp1;
                                                                    FrameLayout frameLayout3 = (FrameLayout) inflate.findViewById(R.id.ads_Temp1);
                                                                    if (frameLayout3 != null) {
                                                                        i = R.id.facebok_ads_layout1;
                                                                        NativeAdLayout nativeAdLayout = (NativeAdLayout) inflate.findViewById(R.id.facebok_ads_layout1);
                                                                        if (nativeAdLayout != null) {
                                                                            // The root is passed twice, in the ninth and
                                                                            // sixteenth positions. Arguments must follow the
                                                                            // constructor's parameter order, which the compiler
                                                                            // cannot check among views of the same type;
                                                                            // swapping textView and textView2 would swap those
                                                                            // two fields silently.
                                                                            FragmentMainBinding binding = new FragmentMainBinding(frameLayout, frameLayout2, frameLayout3, nativeAdLayout, textView5, textView6, relativeLayout4, lottieAnimationView, relativeLayout2, textView, textView2, imageView, relativeLayout, imageView2, textView3, relativeLayout2, recyclerView, relativeLayout3, textView4);
                                                                            Intrinsics.checkNotNullExpressionValue(binding, "FragmentMainBinding.infl\u2026ctivity().layoutInflater)");
                                                                            return binding;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into its
        // package:type/name form, so the message names the missing layout ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
