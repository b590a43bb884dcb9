// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): headless fragment that receives the system's permission answers.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.util.SparseArray;

/**
 * Unlike the library's fragment, this one does not call setRetainInstance(true).
 */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<Runnable> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, Runnable onAnswer) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, onAnswer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable onAnswer = pending.get(requestCode);
        pending.remove(requestCode);
        if (onAnswer != null) {
            onAnswer.run();
        }
    }
}
