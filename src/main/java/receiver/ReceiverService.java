package receiver;

import android.os.IInterface;

/**
 * The receiver service's binder interface, "com.facebook.ppml.receiver.IReceiverService".
 */
public interface ReceiverService extends IInterface {
}
