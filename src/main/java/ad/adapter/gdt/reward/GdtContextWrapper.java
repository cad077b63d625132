package ad.adapter.gdt.reward;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the GDT SDK's manager holds once the SDK has started. */
public class GdtContextWrapper extends ContextWrapper {
    public GdtContextWrapper(Context base) {
        super(base);
    }
}
