/*
 * Checks how the plugin reacts to events under different config.yml text. blocked writes the text,
 * starts the server with two worlds, sets the player flying, fires one event and reports whether
 * it was stopped. row runs an option as false, then true, and expects opposite results. The player
 * object lives for a whole test method.
 */
package app.worlds;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.spigotmc.event.entity.*;

public class WorldControlTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private World world = new World("world"), lobby = new World("Lobby");
	private Player player = new Player(new Location(world));

	// Starts with config.yml as given; blocked is cancelled, drops cleared or flight stopped.
	private boolean blocked(String config, Event e) throws Exception {
		// The folder must carry the name that plugin.yml gives the plugin, since Start sets the
		// data folder to that name.
		Files.writeString(Files.createDirectories(plugins.getRoot().toPath().resolve("WorldControl")).resolve("config.yml"), config);
		// Each call builds a new server, so listeners from an earlier call are gone.
		Start.start(plugins.getRoot(), List.of(world, lobby));
		player.setFlying(true);
		Bukkit.getServer().getPluginManager().callEvent(e);
		return e.isCancelled() || !player.isFlying() || e instanceof PlayerDeathEvent && ((PlayerDeathEvent) e).getDrops().isEmpty();
	}

	@Test
	public void start() throws Exception {
		blocked("", new Event());
		String saved = Files.readString(plugins.getRoot().toPath().resolve("WorldControl/config.yml"));
		assertTrue(saved.endsWith("EnableWorlds:\n- world\n- Lobby\n"));
		// Counts lines set to false: two false lines followed by the EnableWorlds list split into
		// three pieces, so the count is 2.
		assertEquals(12, saved.split(": false\n").length - 1);
	}

	@Test
	public void enabledWorlds() throws Exception {
		// Expects world names to match regardless of case, and a world left out of the list to be
		// left alone.
		assertTrue(blocked("EnableWorlds: [WORLD]", new EntityDamageEvent(player, CONTACT)));
		assertFalse(blocked("EnableWorlds: [WORLD]", new EntityDamageEvent(new Player(new Location(lobby)), CONTACT)));
	}

	@Test
	public void damage() throws Exception {
		assertFalse(blocked("", new EntityDamageEvent(new Entity(new Location(world)), CONTACT)));
		assertTrue(blocked("Options: {OnVoidDamageBackToLobby: true}", new EntityDamageEvent(player, CONTACT)));
		assertTrue(blocked("Options: {OnVoidDamageBackToLobby: true}", new EntityDamageEvent(player, VOID)));
		// The void hit must move the player to the very spawn Location object.
		assertSame(world.getSpawnLocation(), player.getLocation());
	}

	@Test
	public void fallDamage() throws Exception {
		row("DisableFallDamage", false, p -> new EntityDamageEvent(new Entity(p.getLocation()), FALL));
	}

	@Test
	public void blockBreak() throws Exception {
		assertTrue(blocked("", new BlockBreakEvent(new Block(world))));
	}

	@Test
	public void move() throws Exception {
		// Health and food start low so the assertions after row show that handling the moves
		// refilled them.
		player.setMaxHealth(10);
		player.setHealth(4);
		player.setFoodLevel(3);
		row("AntiFly", false, PlayerMoveEvent::new);
		assertEquals(10, player.getHealth(), 0);
		assertEquals(20, player.getFoodLevel());
	}

	@Test
	public void switches() throws Exception {
		row("SleepBed", false, PlayerBedEnterEvent::new);
		row("BowShoot", false, EntityShootBowEvent::new);
		row("AntiMount", false, EntityMountEvent::new);
		row("SpawnMobs", true, EntitySpawnEvent::new);
		row("AntiExplosion", false, ExplosionPrimeEvent::new);
		row("DisableConsumeFood", false, PlayerItemConsumeEvent::new);
		// The drops list must be mutable, because clearing it counts as blocked.
		row("DeathItems", true, p -> new PlayerDeathEvent(p, new ArrayList<>(List.of(new ItemStack()))));
		row("DisableRegainHealth", false, EntityRegainHealthEvent::new);
		row("DisableDropItems", false, PlayerDropItemEvent::new);
	}

	/**
	 * blockedWhenFalse is the expected result with the option false, and true expects the
	 * opposite; for example, with AntiFly false the move goes through.
	 */
	private void row(String option, boolean blockedWhenFalse, Function<Player, Event> event) throws Exception {
		for(boolean on : new boolean[] {false, true}) {
			assertEquals(option + " " + on, blockedWhenFalse != on, blocked("Options: {" + option + ": " + on + "}", event.apply(player)));
		}
	}
}
