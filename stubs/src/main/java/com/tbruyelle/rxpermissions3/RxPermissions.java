// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3, not served by the registry): asks for
// runtime permissions through the Activity permission API, from a headless fragment added to the
// activity, and emits the result once the user has answered.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        }).toObservable();
    }

    /** One value combining all the permissions' outcomes. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                if (names.length() > 0) names.append(", ");
                names.append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }

    private Observable<Permission> requestEach(String... permissions) {
        List<Permission> known = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                known.add(new Permission(p, true, false));
            } else {
                // RxPermissions reports a permission revoked by device policy as denied without
                // asking; here it is asked for like any other.
                ask.add(p);
            }
        }
        if (ask.isEmpty()) return Observable.fromIterable(known);
        return Observable.fromIterable(known).concatWith(fragment().ask(ask.toArray(new String[0])));
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return (RequestFragment) f;
    }

    public static class RequestFragment extends Fragment {
        private static final int CODE = 42;
        private PublishSubject<Permission> subject;

        Observable<Permission> ask(String[] permissions) {
            PublishSubject<Permission> s = PublishSubject.create();
            // Only the latest ask keeps a subject, so an earlier unanswered ask never completes;
            // RxPermissions keeps one subject per permission.
            subject = s;
            requestPermissions(permissions, CODE);
            return s;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != CODE || subject == null) return;
            PublishSubject<Permission> s = subject;
            subject = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                s.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            s.onComplete();
        }
    }
}
