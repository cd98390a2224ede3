/*
 * Static handlers for the plugin's admin and player commands, each taking the sender, command,
 * label and arguments. Most handlers first require the sender to be an operator, then flip or
 * replace a static setting on EvveVik, write the same value under a Setup key in the plugin
 * config, save it, and often apply it at once to every online player. The handlers share those
 * static fields: the kit flag gates kit handouts and most gamemode pushes, toggleDefaultGamemode
 * gates the gamemode in getKit, and toggleCooldown decides whether setCooldown's value reaches
 * players' attack speed.
 */
package evveVik.commandExecutor;

import kit.SaveKit;

import evveVik.EvveVik;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no state of its own. Every handler reads and writes EvveVik's static fields, and each one
 * casts the sender to Player, so a sender that is not a player throws ClassCastException.
 */
public class CommandsMethods {
	//-----------------------setDelay-----------------------
	public static void setDelay(CommandSender sender, Command cmd, String label, String[] args){
		Player p = (Player) sender;
		// Only operators may change delays; anyone else gets the permission message.
		if(p.isOp()){         		
			// One argument applies the delay to the sender's own world; two arguments name the
			// world explicitly.
			if(args.length == 1){
				try{
					// A value that is not an integer throws NumberFormatException, which is caught
					// below, so nothing is stored or applied.
					int delay = Integer.parseInt(args[0]);
					// The in-memory map is keyed by world name, and getDelays reads from it.
					EvveVik.delay.put(p.getWorld().getName(), delay);
					String config = "Setup.DefaultDelay.World." + p.getWorld().getName();
					// addDefault together with copyDefaults registers the key as a default as well
					// as setting it; the two-argument branch only calls set.
					EvveVik.main.getConfig().addDefault(config, delay);
					EvveVik.main.getConfig().set(config, delay);
					EvveVik.main.getConfig().options().copyDefaults(true);
					EvveVik.main.saveConfig();
					// Only players who are in that world right now get the new no-damage tick
					// window.
					for(Player player:Bukkit.getServer().getOnlinePlayers()){
						if(player.getWorld().equals(p.getWorld())){
							player.setMaximumNoDamageTicks(delay);
						}
					}
					p.sendMessage("§aNew EvveVik in world§6 " + p.getWorld().getName() + "§a is §6" + args[0]);
				}catch(Exception e){
					p.sendMessage("§c usage: §6/setDelay <value> <world>"); 
				 }
				
			 }else if(args.length == 2){
					 try{
						 int delay = Integer.parseInt(args[0]);
						 boolean found = false;
						 // World names match in any letter case, but the map and config use the
						 // world's real name. Typing WORLD for a world named world stores the
						 // value under world.
						 for(World w : Bukkit.getWorlds()){
							 if(w.getName().equalsIgnoreCase(args[1])){
								 found = true;
								 EvveVik.delay.put(w.getName(), delay);
								 String config = "Setup.DefaultDelay.World." + w.getName();
								 EvveVik.main.getConfig().set(config, delay);
								 EvveVik.main.saveConfig();
								 for(Player player:Bukkit.getServer().getOnlinePlayers()){
										if(player.getWorld().equals(w)){
											player.setMaximumNoDamageTicks(delay);
										}
									}
							 }
						  }
						 // found stays false when no world matches, so the usage text is sent
						 // instead of a confirmation; the confirmation echoes the name as typed.
						 if(found)
							p.sendMessage("§aNew EvveVik in world§6 " + args[1] + "§a is §6" + args[0]);
						 else
							p.sendMessage("§c usage: §6/setDelay <value> <world>");
		        	 }catch(Exception e){
		        		 p.sendMessage("§c usage: §6/setDelay <value> <world>"); 
		        	  } 
		         }else
			p.sendMessage("§c usage: §6/setDelay <value> <world>");
		 }else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------setKit-----------------------
	public static void setKit(CommandSender sender, Command cmd, String label, String[] args){
		Player p = (Player) sender;
        if(p.isOp()){
        	// The kit is copied from the sender's current inventory and armor into static fields
        	// for getKit and toggleKit, and it is also serialized through SaveKit into the config.
        	EvveVik.defaultInventory = p.getInventory().getContents();
			EvveVik.defaultArmor = p.getInventory().getArmorContents();
			EvveVik.main.getConfig().set("Setup.DefaultInventory", SaveKit.InventoryToString(p));
			EvveVik.main.getConfig().set("Setup.DefaultArmor", SaveKit.ArmorToString(p));
			EvveVik.main.saveConfig();
			// With kits enabled, every online player's inventory and armor are replaced at once;
			// otherwise the sender is told to enable kits first.
			if(EvveVik.kit == true){
				for(Player player:Bukkit.getServer().getOnlinePlayers()) {
					player.getInventory().setContents(EvveVik.defaultInventory);
					player.getInventory().setArmorContents(EvveVik.defaultArmor);
					player.updateInventory();
				}
			}else
				p.sendMessage("§6You have to execute the command §a/toggleKit §6to give all players the kit.");
			// Sent in both cases, after the hint when kits are off.
			p.sendMessage("§aYour inventory is now the default inv");
        }else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------getKit-----------------------
	public static void getKit(CommandSender sender, Command cmd, String label, String[] args){
		Player p = (Player) sender;
		// Needs no operator rights; a kit is handed out only while the kit flag is on.
		if(EvveVik.kit){
			p.getInventory().setContents(EvveVik.defaultInventory);
			p.getInventory().setArmorContents(EvveVik.defaultArmor);
			p.updateInventory();
			// The default gamemode is applied too, but only when toggleDefaultGamemode is on.
			if(EvveVik.toggleDefaultGamemode == true)
				p.setGameMode(EvveVik.defaultGameMode);
			p.sendMessage("§aGO Fight!");
		}else
			p.sendMessage("§cYou can't get a kit! Please type /toggleKit to enable kits.");
	}
	//-----------------------setDefaultGamemode-----------------------
	public static void setDefaultGamemode(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			// The empty check must come first, because the branches below read args[0].
			if(args.length == 0)
				p.sendMessage("§cUsage: /setDefaultGamemode <gamemode>");
			else if(args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")){
				EvveVik.defaultGameMode = GameMode.CREATIVE;
				// The enum name, such as CREATIVE, is the value written to the config.
				EvveVik.main.getConfig().set("Setup.DefaultGamemode", GameMode.CREATIVE.toString());
				EvveVik.main.saveConfig();
				p.sendMessage("§6" + EvveVik.defaultGameMode + "§a is now the default gamemode.");
				// In this branch the push to online players depends on toggleDefaultGamemode,
				// while the branches below check the kit flag instead.
				if(EvveVik.toggleDefaultGamemode == true){
					for(Player player:Bukkit.getServer().getOnlinePlayers()) {
						player.setGameMode(EvveVik.defaultGameMode);
					}
				}
			}else if(args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")){
				EvveVik.defaultGameMode = GameMode.ADVENTURE;
				EvveVik.main.getConfig().set("Setup.DefaultGamemode", GameMode.ADVENTURE.toString());
				EvveVik.main.saveConfig();
				p.sendMessage("§6" + EvveVik.defaultGameMode + "§a is now the default gamemode.");
				if(EvveVik.kit){
					for(Player player:Bukkit.getServer().getOnlinePlayers()) {
						player.setGameMode(EvveVik.defaultGameMode);
					}
				}
			}else if(args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")){
				EvveVik.defaultGameMode = GameMode.SURVIVAL;
				EvveVik.main.getConfig().set("Setup.DefaultGamemode", GameMode.SURVIVAL.toString());
				EvveVik.main.saveConfig();
				p.sendMessage("§6" + EvveVik.defaultGameMode + "§a is now the default gamemode.");
				if(EvveVik.kit){
					for(Player player:Bukkit.getServer().getOnlinePlayers()) {
						player.setGameMode(EvveVik.defaultGameMode);
					}
				}
			}else if(args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3")){
				EvveVik.defaultGameMode = GameMode.SPECTATOR;
				EvveVik.main.getConfig().set("Setup.DefaultGamemode", GameMode.SPECTATOR.toString());
				EvveVik.main.saveConfig();
				p.sendMessage("§6" + EvveVik.defaultGameMode + "§a is now the default gamemode.");
				if(EvveVik.kit){
					for(Player player:Bukkit.getServer().getOnlinePlayers()) {
						player.setGameMode(EvveVik.defaultGameMode);
					}
				}
			}else{
				// Any other argument copies the sender's own current gamemode. For example,
				// /setDefaultGamemode x while in SURVIVAL stores SURVIVAL. Only this branch tells
				// the sender when kits are off.
				EvveVik.defaultGameMode = p.getGameMode();
				EvveVik.main.getConfig().set("Setup.DefaultGamemode", p.getGameMode().toString());
				EvveVik.main.saveConfig();
				p.sendMessage("§6" + EvveVik.defaultGameMode + "§a is now the default gamemode.");
				if(EvveVik.kit){
					for(Player player:Bukkit.getServer().getOnlinePlayers()){
						player.setGameMode(EvveVik.defaultGameMode);
					}
				}else
					p.sendMessage("§cYou can't get the default Gamemode! Please type /toggleKit to enable kits and the default gamemode.");
				}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------toggleDeathmessage-----------------------
	public static void toggleDeathmessage(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			// Flips the flag and stores it in the config as the string true or false, not as a
			// boolean.
			if(EvveVik.deathMessage == true){
				EvveVik.deathMessage = false;
				EvveVik.main.getConfig().set("Setup.DeathMessage", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThere are no deathmessages now!");
			}else{
				EvveVik.deathMessage = true;
				EvveVik.main.getConfig().set("Setup.DeathMessage", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe vanilla deathmessage is now used!");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------toggleWeather-----------------------
	public static void toggleWeather(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){			
			// Only the flag and the config change here; no world's weather is set by this handler.
			if(EvveVik.weatherCycle == true){
				EvveVik.weatherCycle = false;
				EvveVik.main.getConfig().set("Setup.WeatherCycle", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe weather can not change now");
			}else{
				EvveVik.weatherCycle = true;
				EvveVik.main.getConfig().set("Setup.WeatherCycle", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe weather can change now");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------toggleKit-----------------------
	public static void toggleKit(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){			
			// Enabling kits forces the default gamemode, inventory and armor on every online
			// player right away; disabling them leaves current inventories as they are.
			if(EvveVik.kit == false){
				EvveVik.kit = true;
				EvveVik.main.getConfig().set("Setup.Kit", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aKits are now enabled!");
				for(Player player:Bukkit.getServer().getOnlinePlayers()) {
					player.setGameMode(EvveVik.defaultGameMode);
					player.getInventory().setContents(EvveVik.defaultInventory);
					player.getInventory().setArmorContents(EvveVik.defaultArmor);
					player.updateInventory();
				}
			}else{
				EvveVik.kit = false;
				EvveVik.main.getConfig().set("Setup.Kit", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§akits are now disabled!");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	//-----------------------setJoinMessage-----------------------
	public static void setJoinMessage(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			String s = "";
			// Joins the arguments with single spaces, and no arguments give an empty message. The
			// arguments &eHi and player build &eHi player.
			for (int i = 0; i < args.length; i++){
				if(s.equals("")){
					s += args[i];	
				}else s += " " + (args[i]); 
			}
			EvveVik.joinMessage = s;
			EvveVik.main.getConfig().set("Setup.joinMessage", s);
			EvveVik.main.saveConfig();
			
			// The preview replaces the word player with the sender's display name, then replaces &
			// with the section sign, so &eHi player shows a yellow Hi followed by the name. The
			// stored text keeps the raw form.
			p.sendMessage("§aPreview:   " + s.replace("player", p.getDisplayName()).replace("&", "§"));
			
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	//-----------------------setQuitMessage-----------------------
	public static void setQuitMessage(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			// Built the same way as the join message, from the arguments joined by single spaces.
			String s = "";
			for (int i = 0; i < args.length; i++){
				if(s.equals("")){
					s += args[i];	
				}else s += " " + (args[i]); 
			}
			// Stored in quitmessage, a field separate from joinMessage.
			EvveVik.quitmessage = s;
			EvveVik.main.getConfig().set("Setup.quitMessage", s);
			EvveVik.main.saveConfig();
					
			p.sendMessage("§aPreview:   " + s.replace("player", p.getDisplayName()).replace("&", "§"));
			
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}

	//-----------------------toggleJoinMessage-----------------------
	public static void toggleJoinMessage(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){			
			// Flips the join-message flag and saves it as a string.
			if(EvveVik.toggleJoinMessage == true){
				EvveVik.toggleJoinMessage = false;
				EvveVik.main.getConfig().set("Setup.toggleJoinMessage", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe JoinMessage is now §cdisabled!");
			}else{
				EvveVik.toggleJoinMessage = true;
				EvveVik.main.getConfig().set("Setup.toggleJoinMessage", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe JoinMessage is now enabled!");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	//-----------------------toggleQuitMessage-----------------------
	public static void toggleQuitMessage(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){			
			// Flips the quit-message flag and saves it as a string.
			if(EvveVik.toggleQuitmessage == true){
				EvveVik.toggleQuitmessage = false;
				EvveVik.main.getConfig().set("Setup.toggleQuitMessage", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe QuitMessage is now §cdisabled!");
			}else{
				EvveVik.toggleQuitmessage = true;
				EvveVik.main.getConfig().set("Setup.toggleQuitMessage", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe QuitMessage is now enabled!");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
	
	//-----------------------getDelays-----------------------
	public static void getDelays(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// The first line shows the sender's own world. The loop then lists every world that has a
		// delay entry, which includes that world again.
		p.sendMessage("§eYour current World:§6 " + p.getWorld().getName() + "§e  Delay: §a" + EvveVik.delay.get(p.getWorld().getName()));
		for(String key:EvveVik.delay.keySet()){
        	p.sendMessage("§6" + key + "§a   " + EvveVik.delay.get(key));		
        }
	}

	
	
	//-----------------------toggleCooldown-----------------------
	public static void toggleCooldown(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			// When toggleCooldown is true, the custom attack speed is active, which is why
			// switching it on reports the cooldown as disabled.
			if(EvveVik.toggleCooldown == false){
				EvveVik.toggleCooldown = true;
				EvveVik.main.getConfig().set("Setup.toggleCooldown", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe Cooldown is now §cdisabled!");
				for(Player player : Bukkit.getOnlinePlayers()){
					AttributeInstance instance = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
					if(instance != null) {
						// Sets the value saved by setCooldown as the attack speed base; players
						// without the attribute are skipped.
						instance.setBaseValue(EvveVik.cooldown);
					}
				}
			}else{
				EvveVik.toggleCooldown = false;
				EvveVik.main.getConfig().set("Setup.toggleCooldown", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aThe Cooldown is now enabled!");
				for(Player player : Bukkit.getOnlinePlayers()){
					AttributeInstance instance = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
					if(instance != null) {
						// 4 is the attack speed that setCooldown reports as the vanilla cooldown.
						instance.setBaseValue(4);
					}
				}
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}

	//-----------------------setCooldown-----------------------
	public static void setCooldown(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			try{
				// A missing argument or a value that is not a number throws before this
				// assignment, so the old cooldown is kept and the usage text is sent.
				EvveVik.cooldown = Double.parseDouble(args[0]);
				
				// Values below 4 are saved as 0. For example, 2.5 is saved as 0, while 16 is saved
				// as 16.
				EvveVik.main.getConfig().set("Setup.Cooldown", EvveVik.cooldown < 4 ? 0 : EvveVik.cooldown);
				EvveVik.main.saveConfig();
				
				
			
			// The field is also set to 0 here, to match the saved value. An input of 16 gives the
			// partly disabled message, and 20 or more gives the disabled one. Only an input such
			// as NaN, which fails every comparison, reaches the last else.
			if((EvveVik.cooldown < 4)){
				EvveVik.cooldown = 0;
				p.sendMessage("§6The Cooldown is infinite!");
			}
			else if(EvveVik.cooldown == 4)
				p.sendMessage("§6The vanilla cooldown is used");
			else if((EvveVik.cooldown > 4) && (EvveVik.cooldown < 20))
				p.sendMessage("§6The cooldown is partly disabled. It is set to §a" + EvveVik.cooldown);
			else if(EvveVik.cooldown >= 20)
				p.sendMessage("§6The cooldown is disabled. It is set to §a" + EvveVik.cooldown);
			else
				p.sendMessage("§6The cooldown is set to §a" + EvveVik.cooldown);
			}catch(Exception e){
				p.sendMessage("§cUsage: /setCooldown <value>");
				p.sendMessage("§cDefault value: §a16");
			}
			// Runs even after a parse failure and re-applies the unchanged cooldown. When
			// toggleCooldown is off, players keep their current attack speed.
			if(EvveVik.toggleCooldown == true){
				for(Player player : Bukkit.getOnlinePlayers()){
					AttributeInstance instance = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
					if(instance != null) {
						instance.setBaseValue(EvveVik.cooldown);
					}
				}
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
		}
	//-----------------------toggleDefaultGamemode-----------------------
	public static void toggleDefaultGamemode(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(p.isOp()){
			// Switching forcing on sets every online player to the default gamemode now; switching
			// it off changes no one's gamemode.
			if(EvveVik.toggleDefaultGamemode == false){
				EvveVik.toggleDefaultGamemode = true;
				EvveVik.main.getConfig().set("Setup.toggleDefaultGamemode", "true");
				EvveVik.main.saveConfig();
				p.sendMessage("§aDefault Gamemodes are now forced for players");
				for(Player player : Bukkit.getOnlinePlayers()){
					player.setGameMode(EvveVik.defaultGameMode);
				}
			}else{
				EvveVik.toggleDefaultGamemode = false;
				EvveVik.main.getConfig().set("Setup.toggleDefaultGamemode", "false");
				EvveVik.main.saveConfig();
				p.sendMessage("§aGamemodes are not forced after respawn now");
			}
		}else
			p.sendMessage("§cYou don't have perission to edit this setting");
	}
}
