package app.events;

import model.UploadTarget;

public interface StatusListener {
       /**
        * Also reports whether the index should be reset.
        */
       void onStatusChanged(UploadTarget status, int nextAllowed, boolean shouldResetIndex);

       void onStatus(UploadTarget status, int nextAllowed);
}
