/*
 * Shows live video for one channel by hosting a LiveVideoFragment built from the channel index
 * passed in the launching intent.
 */
package app.core;

import android.os.Bundle;

import com.coolmix.mobiapp.icamonmobi.R;

public class ChannelVideoActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_video);

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one it already holds.
        if (savedInstanceState == null) {
            // -1 is kept only when the intent has no extras at all; Bundle.getInt gives 0 when the
            // extras lack the key.
            Integer channelIndex = -1;

            Bundle data = getIntent().getExtras();
            if (data != null) {
                channelIndex = data.getInt("CHANNEL_INDEX");
            }

            LiveVideoFragment fragment =
                    LiveVideoFragment.newInstance(channelIndex);

            // The tag is the same string the fragment returns from getGuid.
            getSupportFragmentManager().newTransactionFactory()
                    .beginTransactionWith(fragment, "{2D71DE48-FB56-43F2-AD08-4D098CECCF8E}")
                    .commit();
        }
    }

}
