/*
 * Part of the stand-in for RxPermissions: the headless support fragment that asks Android for
 * permissions and receives the answers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<AsyncSubject<Boolean>> mRequests = new SparseArray<>();
    private int mLastRequestCode;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    /**
     * Asks for the permissions; the observable gives whether all were granted.
     */
    Observable<Boolean> request(String[] permissions) {
        // Fragment request codes have 16 bits.
        mLastRequestCode = mLastRequestCode % 0xffff + 1;
        AsyncSubject<Boolean> result = AsyncSubject.create();
        mRequests.put(mLastRequestCode, result);
        requestPermissions(permissions, mLastRequestCode);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AsyncSubject<Boolean> result = mRequests.get(requestCode);
        if (result == null) {
            return;
        }
        mRequests.remove(requestCode);
        // An interrupted request comes back without results and counts as refused.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        result.onNext(granted);
        result.onComplete();
    }
}
