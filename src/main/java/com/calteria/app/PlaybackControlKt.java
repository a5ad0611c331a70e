/*
 * Static helpers that pass pause, mute and stop straight to the given Player, with no checks of
 * their own.
 */
package com.calteria.app;

@ExtensionFunctions
public final class PlaybackControlKt
{
   public static void pause(Player player)
   {
      player.pause();
   }

   public static void setMuted(Player player, boolean isEnable)
   {
      player.setMuted(isEnable);
   }

   public static void stop(Player player)
   {
      player.stop();
   }
}
