/*
 * Adapts a Kotlin Function1 into a Play services OnSuccessListener by passing each success result
 * straight to the function. Both mode values behave the same way.
 */
package app.webview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultConsumer implements OnSuccessListener {
    public final int mode;
    public final Function1 tmp0;

    public ResultConsumer(Lambda lambda, int mode) {
        this.mode = mode;
        // The lambda must also implement Function1, or this cast throws ClassCastException.
        this.tmp0 = (Function1) lambda;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 function = this.tmp0;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
        }
    }
}
