/*
 * Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions), which Maven Central does not
 * serve: asks for permissions and emits one Permission per name.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Permissions already granted are emitted at once. The others are asked for through the
 * activity (a headless fragment receives the answer) and emitted when the user has answered.
 * Without an activity nothing can be asked, and they are emitted as not granted.
 */
public final class PermissionRequester {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final Context context;

    PermissionRequester(Context context) {
        this.context = context;
    }

    Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                // A context that is not an activity cannot ask in this stub, so missing
                // permissions are emitted as not granted; the library's RxPermissions on a plain
                // Context asks through its own shadow activity instead.
                if (missing.isEmpty() || !(context instanceof Activity)) {
                    emitAll(subscriber, permissions, null);
                    return;
                }
                ResultFragment fragment = resultFragment((Activity) context);
                fragment.request(missing.toArray(new String[0]), new ResultFragment.Callback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        List<String> granted = new ArrayList<>();
                        for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                granted.add(asked[i]);
                            }
                        }
                        emitAll(subscriber, permissions, granted);
                    }
                });
            }
        });
    }

    Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission result : results) {
                    if (!result.b) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void emitAll(Subscriber<? super Permission> subscriber, String[] permissions, List<String> grantedNow) {
        for (String permission : permissions) {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            boolean granted = isGranted(permission) || (grantedNow != null && grantedNow.contains(permission));
            subscriber.onNext(new Permission(permission, granted));
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ResultFragment resultFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and hears its answer.
     */
    public static class ResultFragment extends Fragment {

        interface Callback {
            void onResult(String[] permissions, int[] grantResults);
        }

        private Callback pending;

        public ResultFragment() {
        }

        void request(String[] permissions, Callback callback) {
            // This stub keeps only one pending callback: a new request replaces one not yet
            // answered, whose observable then never emits, whereas RxPermissions keeps a subject
            // per permission name, so overlapping requests each get an answer.
            this.pending = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Callback callback = pending;
            pending = null;
            callback.onResult(permissions, grantResults);
        }
    }
}
