package com.dalvezo.floorislava.events;

import com.dalvezo.floorislava.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Event implements Listener {

//Per-player state and config values
     private final Main plugin;
     private final Material mat = Material.GRASS;
     /**
      * Keyed by Player; floor holds the block type under the feet and movement the block
      * coordinates, both refreshed on every move.
      */
     private final HashMap<Player, Material> floor = new HashMap<>();
     private final HashMap<Player, double[]> movement = new HashMap<>();
     private final HashMap<Player, double[]> joins = new HashMap<>();
     private final HashMap<Player, Integer> lefts = new HashMap<>();
     private final HashMap<Player, Double> configDamage = new HashMap<>();
     private final HashMap<Player, Boolean> configBoolean = new HashMap<>();
     private final HashMap<Player, Boolean> deathEvent = new HashMap<>();
     private final HashMap<Player, ScheduledExecutorService> timers = new HashMap<>();
     private final List<Material> mats = new ArrayList<>();
     private int tiempo;

//Constructor
     public Event(Main main) {
     this.plugin = main;
     }

//onMove event
 @EventHandler
 public void onMove(PlayerMoveEvent e) {

//get block location and block type
    final double[] location = {
    e.getPlayer().getLocation().getBlockX(),
    e.getPlayer().getLocation().getBlockY(),
    e.getPlayer().getLocation().getBlockZ()
    };
    // This is the block directly under the player's feet, and it is what mats is checked against.
    final Material block = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType();

//Save block location and block type
    floor.put(e.getPlayer(), block);
    movement.put(e.getPlayer(), location);

 }

//OnJoin event
 @EventHandler
 public void onJoin(PlayerJoinEvent e) {

//Load Config Timer
    this.tiempo = plugin.getConfig().getInt("time");

//get Player Block location
    final double[] join = {
    e.getPlayer().getLocation().getBlockX(),
    e.getPlayer().getLocation().getBlockY(),
    e.getPlayer().getLocation().getBlockZ()
    };

    joins.put(e.getPlayer(), join); //save location
    carga(e.getPlayer()); //method for manage blocks
    configBoolean.put(e.getPlayer(), plugin.getConfig().getBoolean("dead")); //save dead boolean config
    configDamage.put(e.getPlayer(), plugin.getConfig().getDouble("damage")); //save damage config
    // This appends on every join; repeated names don't change contains(), and unknown names add
    // null via getMaterial.
    plugin.getConfig().getStringList("blocks").forEach(matCo -> mats.add(Material.getMaterial(matCo))); //add blocks from config to restricted list

 }

//OnLeaveServer event
 @EventHandler
 public void onQuitServer(PlayerQuitEvent e) {
    lefts.put(e.getPlayer(), e.getPlayer().getLocation().getBlockX()); //save player leaves event an BlockX
    if (deathEvent.containsKey(e.getPlayer())) carga(e.getPlayer()); //a dead player's task has stopped: start one to clear him
 }

 //onDeath event
 @EventHandler
 public void onDeath(PlayerDeathEvent e) {
     deathEvent.put(e.getEntity().getPlayer(), true); //save death event
     movement.remove(e.getEntity().getPlayer()); //remove blocks location from hashmap
 }

 //onRespawn event
 @EventHandler
 public void onRespawn(PlayerRespawnEvent e) {
    // The flag is cleared before carga so the new task does not see it and shut itself down.
    deathEvent.remove(e.getPlayer()); //remove deathevent
    carga(e.getPlayer()); //starts carga() again
 }

 public void carga (Player p) {

     // Each call makes a new executor, which stops once lefts or deathEvent holds the player.
     final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(); //Init executor for this player
     if (timers.containsKey(p)) timers.get(p).shutdown(); //Shutdown his previous one
     timers.put(p, timer);
     Runnable tarea = () -> {
       try {
         final double[] XYZM = movement.get(p); //get player location and save in var
         final double[] XYZJ = joins.get(p); //Idem
         // movement is removed on death, so no damage applies after respawn until the player
         // moves.
         if (joins.containsKey(p) && movement.containsKey(p)) { //if player has join and movement data
               final double xJ = XYZJ[0];
               final double yJ = XYZJ[1];
               final double zJ = XYZJ[2];
               final double xM = XYZM[0];
               final double yM = XYZM[1];
               final double zM = XYZM[2];
           if ((xJ != xM || yJ != yM || zJ != zM) && mats.contains(floor.get(p))) { //if player location is different from join location and material is on restricted list
                   try {
                       // With dead off, health at or below the damage value stays; e.g. with
                       // damage 4, health 3 stays 3.
                       if (!configBoolean.get(p)) { //if dead config is off
                           if (p.getHealth() <= configDamage.get(p)) { //If damage is bigger than player's hp
                               p.setHealth(p.getHealth()); //then keep current hp
                           } else p.setHealth(p.getHealth() - configDamage.get(p)); //otherwise player receives config damage
                       } else if (p.getHealth()<=configDamage.get(p)) { //If damage would kill the player
                           p.setHealth(0);
                       } else p.setHealth(p.getHealth()-configDamage.get(p)); //otherwise afflicts damage
                   }catch (IllegalArgumentException d) {
                       plugin.getLogger().info("Error: " + d); //Log invalid health values
                   }
           }
       } if (lefts.containsKey(p)) {
               lefts.remove(p); //Remove if player quits from server
               movement.remove(p);
               joins.remove(p);
               floor.remove(p);
               configDamage.remove(p);
               configBoolean.remove(p);
               deathEvent.remove(p);
               timers.remove(p);
               timer.shutdown(); //Shutdown executor
       }else if (deathEvent.containsKey(p)) {
            movement.remove(p); //remove player from movement list
            timer.shutdown();} //shutdown the executor
       }catch (IllegalArgumentException ex) {
           plugin.getLogger().info("Error: " + ex); //Log the error to console
       }

     };
         // The first run and each repeat come after tiempo milliseconds; tiempo must be positive
         // or scheduling throws.
         timer.scheduleAtFixedRate(() -> plugin.getServer().getScheduler().runTask(plugin, tarea), tiempo, tiempo, TimeUnit.MILLISECONDS); //Execute each time (config.Timer miliseconds) on the server thread
    }
}
