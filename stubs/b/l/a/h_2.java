// Stand-in under the short name b.l.a.h_2 for androidx.fragment.app.Fragment: the short-named calls map onto the
// real members, and the real lifecycle calls reach the app's short-named overrides.
package b.l.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class h_2 extends Fragment {

    public final FragmentActivity g() {
        return getActivity();
    }

    public final Context j() {
        return getContext();
    }

    public final Resources q() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void g(Bundle args) {
        setArguments(args);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public final LayoutInflater e(Bundle savedInstanceState) {
        return getLayoutInflater(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        x();
    }

    public void x() {
        super.onStart();
    }

    @Override
    public void onResume() {
        C();
    }

    public void C() {
        super.onResume();
    }

    @Override
    public void onPause() {
        B();
    }

    public void B() {
        super.onPause();
    }

    @Override
    public void onStop() {
        E();
    }

    public void E() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
