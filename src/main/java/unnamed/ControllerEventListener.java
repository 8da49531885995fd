/*
 * Forwards every JMF controller event from the player it is registered on to the MoviePlayer given
 * at construction, through MoviePlayer.forwardEvent.
 */
package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;

public class ControllerEventListener
    implements ControllerListener
{
    public final MoviePlayer moviePlayer;

    @Override
    public void controllerUpdate(ControllerEvent evt)
    {
        MoviePlayer.forwardEvent(moviePlayer, evt);
    }

    public ControllerEventListener(MoviePlayer player1)
    {
        moviePlayer = player1;
    }

}
