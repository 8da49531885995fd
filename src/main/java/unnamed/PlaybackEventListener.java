/*
 * Relays Blu-ray playback notifications to MoviePlayer's shared NotificationCenter: a reached mark
 * is dispatched as 2007 with its mark number, and a reached play item as 2008 with no payload.
 */
package unnamed;

import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;

public class PlaybackEventListener
    implements PlaybackListener
{

    @Override
    public void markReached(PlaybackMarkEvent evt)
    {
        Logger.logMessage("Mark:" + evt.getMark());
        MoviePlayer.getEventHandler().dispatch(2007, new Integer(evt.getMark()));
    }

    @Override
    public void playItemReached(PlaybackPlayItemEvent evt)
    {
        MoviePlayer.getEventHandler().dispatch(2008, null);
    }

    public PlaybackEventListener()
    {
    }

}
