package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, which no registry serves under these member names.
 * It is a platform Fragment, so a layout's fragment tag works in a platform Activity, and it hands
 * each lifecycle call on to the name that subclasses override.
 */
public class Fragment extends android.app.Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void d(Bundle savedInstanceState) {
    }

    public final Activity e() {
        return getActivity();
    }

    public void g() {
    }

    public void h() {
    }

    public void k() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        g();
    }

    @Override
    public void onPause() {
        h();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        k();
        super.onDestroy();
    }
}
