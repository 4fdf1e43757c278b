// Stand-in for Play services' OnSuccessListener (Play services can't run here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
