/*
 * Drives ExampleMod through the FML and Forge event buses and checks the per-player weight,
 * capacity and calorie values it keeps, along with its digestion, eating, devouring, item, sync,
 * HUD and player-rendering effects. loadMod registers the mod once for the class. Each test then
 * gets a fresh server player and a client player, and joinClient gives the client player the
 * server player's id and installs it in the shared Minecraft instance. The helpers post the events
 * the game would post, such as finished food, player ticks, a sneaking interaction and an overlay
 * render. Results are read back from the properties, potion effects, recorded sound names, the
 * tessellator's quad count and the GL scale and depth.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.ExampleMod.WeightProperties;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerUseItemEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class ExampleModTest {
    /**
     * Ticks and logins are posted to FML's bus; item, interaction, clone and render events go to
     * Forge's.
     */
    private static final EventBus FML = FMLCommonHandler.instance().bus();
    private static final EventBus FORGE = MinecraftForge.EVENT_BUS;
    /**
     * The tessellator is shared by all tests, so quad counts are always taken as a difference from
     * a value read just before.
     */
    private static final Tessellator TESSELLATOR = Tessellator.field_78398_a;

    /**
     * JUnit makes a new instance for each test method, so the sounds list, worlds and players
     * start fresh every time.
     */
    private final List<String> sounds = new ArrayList<String>();
    /**
     * The world is built with false, unlike WorldClient's true, so the mod treats it as server
     * side. Its sound call only records the sound name.
     */
    private final World server = new World(false) {
        @Override public void func_72956_a(Entity entity, String sound, float volume, float pitch) { sounds.add(sound); }
    };
    private final EntityPlayerMP player = new EntityPlayerMP(server);
    /**
     * This works only because building the player posted EntityConstructing after loadMod had
     * registered the mod, so the properties are already attached.
     */
    private final WeightProperties props = WeightProperties.get(player);
    private final AbstractClientPlayer client = new AbstractClientPlayer(new WorldClient());
    private final WeightProperties clientProps = WeightProperties.get(client);

    /**
     * This runs before any test instance exists, so the mod is listening before the field players
     * are constructed.
     */
    @BeforeAll
    static void loadMod() {
        new ExampleMod().preInit(new FMLPreInitializationEvent());
    }

    @BeforeEach
    void joinClient() {
        // sync finds its client target by this id, as the last sync test shows; a different id
        // would leave clientProps unchanged.
        client.setEntityId(player.func_145782_y());
        // The Minecraft instance outlives each test, so every test overwrites these fields with
        // its own client player and world.
        Minecraft.func_71410_x().field_71441_e = (WorldClient) client.field_70170_p;
        Minecraft.func_71410_x().field_71439_g = client;
        Minecraft.func_71410_x().field_71451_h = client;
    }

    /**
     * Worth 4 yields 800 calories in the eating tests, so each point of worth gives 200 calories.
     */
    private void eat(int worth) {
        FORGE.post(new PlayerUseItemEvent.Finish(player, new ItemStack(new ItemFood(worth), 1)));
    }

    /**
     * Each tick posts START then END. Only server END ticks digest, so tick(player, 40) digests
     * exactly 40 times.
     */
    private void tick(EntityPlayer target, int ticks) {
        for (int i = 0; i < ticks; i++) {
            FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, target));
            FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, target));
        }
    }

    /**
     * Sneaking is set first because devouring needs it. The result is whether a handler cancelled
     * the event, which the tests read as a successful devour.
     */
    private boolean devour(Entity target) {
        player.setSneaking(true);
        return FORGE.post(new EntityInteractEvent(player, target));
    }

    /**
     * Each heart is one quad, so the quads added by one health-overlay post give the hearts drawn.
     */
    private int heartsDrawn() {
        int before = TESSELLATOR.quadsDrawn();
        FORGE.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HEALTH, new ScaledResolution(320, 240)));
        return TESSELLATOR.quadsDrawn() - before;
    }

    /**
     * The stack holds two so that a used-up item (size 1) can be told from a kept one (size 2).
     * The item is called with the user's own world, so a client user runs it client side.
     */
    private ItemStack useExpander(EntityPlayer user) {
        ItemStack stack = new ItemStack(GameRegistry.findItem("stomachExpander"), 2);
        stack.func_77973_b().func_77659_a(stack, user.field_70170_p, user);
        return stack;
    }

    @Test
    void loadingRegistersTheExpanderAndListensOnBothBuses() {
        // The login post on the FML bus must reach the client, so the 5.0 set on the server shows
        // up in clientProps.
        assertSame(ExampleMod.stomachExpander, GameRegistry.findItem("stomachExpander"));
        props.weight = 5.0F;
        FML.post(new PlayerLoggedInEvent(player));
        assertEquals(5.0F, clientProps.weight);
    }

    @Test
    void aNewPlayerCarriesTheDefaults() {
        assertEquals(0.0F, props.weight);
        assertEquals(250.0F, props.weightCapacity);
        assertEquals(0, props.calories);
    }

    @Test
    void savedDataLoadsIntoANewPlayerAndAMissingTagKeepsTheDefaults() {
        // The values round-trip through NBT, and 640 calories compares exactly as a float. An
        // empty tag leaves the defaults 0, 250 and 0.
        props.weight = 42.5F;
        props.weightCapacity = 310.0F;
        props.calories = 640;
        NBTTagCompound saved = new NBTTagCompound();
        props.saveNBTData(saved);
        WeightProperties loaded = WeightProperties.get(new EntityPlayerMP(server));
        loaded.loadNBTData(saved);
        assertArrayEquals(new float[] {42.5F, 310.0F, 640}, new float[] {loaded.weight, loaded.weightCapacity, loaded.calories});

        WeightProperties fresh = WeightProperties.get(new EntityPlayerMP(server));
        fresh.loadNBTData(new NBTTagCompound());
        assertArrayEquals(new float[] {0.0F, 250.0F, 0}, new float[] {fresh.weight, fresh.weightCapacity, fresh.calories});
    }

    @Test
    void eatingOnAFullFoodBarAddsCaloriesAndSlowsThePlayer() {
        eat(4);
        assertEquals(800, props.calories);
        for (Potion potion : new Potion[] {Potion.field_76421_d, Potion.field_76419_f}) {
            PotionEffect effect = player.getActivePotionEffect(potion.field_76415_H);
            assertEquals(400, effect.duration);
            assertEquals(1, effect.amplifier);
        }
        assertTrue(sounds.contains("examplemod:stomach_growl"));
    }

    @Test
    void eatingWhenTheFoodBarIsNotFullAddsNoPotions() {
        // At food level 10 the 800 calories still arrive, but no potion is applied.
        player.func_71024_bL().setFoodLevel(10);
        eat(4);
        assertEquals(800, props.calories);
        assertNull(player.getActivePotionEffect(Potion.field_76421_d.field_76415_H));
    }

    @Test
    void rightClickingFoodWhenNotHungryStartsEating() {
        ItemStack food = new ItemStack(new ItemFood(4), 1);
        player.setHeldItem(food);
        FORGE.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR));
        assertSame(food, player.getItemInUse());
        assertEquals(32, player.getItemInUseDuration());
    }

    @Test
    void digestionTurnsCaloriesIntoWeightOnServerEndTicksOnly() {
        props.calories = 800;
        FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertEquals(800, props.calories);
        clientProps.calories = 800;
        tick(client, 1);
        assertEquals(800, clientProps.calories);

        tick(player, 40);
        assertEquals(4.0F, props.weight, 0.001F);
        assertEquals(0, props.calories);
    }

    @Test
    void weightIsCappedAtCapacityAndPulledDownWhenCapacityIsBelow() {
        // 249.95 plus 0.1 would be 250.05, so weight stops at the 250 capacity while calories
        // still fall by 20 to 180. Lowering capacity to 60 pulls weight down to 60 on the next
        // tick.
        props.weight = 249.95F;
        props.calories = 200;
        tick(player, 1);
        assertEquals(250.0F, props.weight);
        assertEquals(180, props.calories);

        props.weightCapacity = 60.0F;
        tick(player, 1);
        assertEquals(60.0F, props.weight);
    }

    @Test
    void growlingHappensAboveTwentyKilograms() {
        // nextInt always returns 0, so the random roll cannot stop a growl and weight alone
        // decides: 20.0 stays silent and 21.0 growls.
        server.field_73012_v = new Random() {
            @Override public int nextInt(int bound) { return 0; }
        };
        props.weight = 20.0F;
        tick(player, 1);
        assertTrue(sounds.isEmpty());
        props.weight = 21.0F;
        tick(player, 1);
        assertEquals("examplemod:stomach_growl", sounds.get(0));
    }

    @Test
    void sprintingStopsAboveFiftyKilograms() {
        // A single tick at 51 kg clears the sprinting flag set just before it.
        props.weight = 51.0F;
        player.func_70031_b(true);
        tick(player, 1);
        assertFalse(player.func_70051_ag());
    }

    @Test
    void theExpanderAddsCapacityAndIsUsedUp() {
        assertEquals(1, useExpander(player).field_77994_a);
        assertEquals(275.0F, props.weightCapacity);
        assertTrue(sounds.contains("examplemod:stomach_rumble"));
    }

    @Test
    void theExpanderIsKeptInCreativeAndDoesNothingOnTheClient() {
        assertEquals(2, useExpander(client).field_77994_a);
        assertEquals(250.0F, clientProps.weightCapacity);
        player.field_71075_bZ.field_75098_d = true;
        assertEquals(2, useExpander(player).field_77994_a);
    }

    @Test
    void devouringAnAnimalFeedsThePlayer() {
        props.weight = 60.0F;
        player.func_71024_bL().setFoodLevel(10);
        EntityAnimal animal = new EntityAnimal(server);
        assertTrue(devour(animal));
        assertTrue(animal.field_70128_L);
        assertEquals(18, player.func_71024_bL().func_75116_a());
        assertEquals(260.0F, props.weightCapacity);
        assertEquals(3000, props.calories);
    }

    @Test
    void devouringAMobSickensThePlayerAndShrinksCapacityToAFloorOfFifty() {
        props.weight = 60.0F;
        EntityMob mob = new EntityMob(server);
        assertTrue(devour(mob));
        assertTrue(mob.field_70128_L);
        assertEquals(400, player.getActivePotionEffect(Potion.field_76431_k.field_76415_H).duration);
        assertEquals(150, player.getActivePotionEffect(Potion.field_76440_q.field_76415_H).duration);
        assertEquals(235.0F, props.weightCapacity);

        props.weightCapacity = 60.0F;
        devour(new EntityMob(server));
        assertEquals(50.0F, props.weightCapacity);
    }

    @Test
    void devouringNeedsSneakingAnEmptyHandAndMoreThanFiftyKilograms() {
        props.weight = 50.0F;
        EntityAnimal animal = new EntityAnimal(server);
        assertFalse(devour(animal));
        props.weight = 60.0F;
        player.setHeldItem(new ItemStack(new ItemFood(1), 1));
        assertFalse(devour(animal));
        player.setHeldItem(null);
        player.setSneaking(false);
        assertFalse(FORGE.post(new EntityInteractEvent(player, animal)));
        assertFalse(animal.field_70128_L);
    }

    @Test
    void deathResetsTheThreeValuesAndLeavingTheEndKeepsThem() {
        props.weight = 80.0F;
        props.weightCapacity = 300.0F;
        props.calories = 500;
        EntityPlayerMP returned = new EntityPlayerMP(server);
        FORGE.post(new PlayerEvent.Clone(returned, player, false));
        WeightProperties kept = WeightProperties.get(returned);
        assertArrayEquals(new float[] {80.0F, 300.0F, 500}, new float[] {kept.weight, kept.weightCapacity, kept.calories});

        EntityPlayerMP respawned = new EntityPlayerMP(server);
        WeightProperties newProps = WeightProperties.get(respawned);
        newProps.weight = 80.0F;
        newProps.weightCapacity = 300.0F;
        newProps.calories = 500;
        FORGE.post(new PlayerEvent.Clone(respawned, player, true));
        assertArrayEquals(new float[] {0.0F, 250.0F, 0}, new float[] {newProps.weight, newProps.weightCapacity, newProps.calories});
    }

    @Test
    void syncCarriesTheServerValuesToTheClientAndNotFromAClientPlayer() {
        // Sync copies the server values onto the client entity with the same id. Syncing a player
        // from a remote world sends nothing, so clientProps keeps 12.5. Syncing another server
        // player updates only the client entity carrying that player's id.
        props.weight = 12.5F;
        props.weightCapacity = 300.0F;
        props.calories = 400;
        ExampleMod.sync(player);
        assertArrayEquals(new float[] {12.5F, 300.0F, 400}, new float[] {clientProps.weight, clientProps.weightCapacity, clientProps.calories});

        AbstractClientPlayer other = new AbstractClientPlayer(new World(true));
        WeightProperties.get(other).weight = 9.0F;
        ExampleMod.sync(other);
        assertEquals(12.5F, clientProps.weight);

        EntityPlayerMP otherPlayer = new EntityPlayerMP(server);
        AbstractClientPlayer otherOnThisClient = new AbstractClientPlayer(client.field_70170_p);
        otherOnThisClient.setEntityId(otherPlayer.func_145782_y());
        WeightProperties.get(otherPlayer).weight = 100.0F;
        ExampleMod.sync(otherPlayer);
        assertEquals(100.0F, WeightProperties.get(otherOnThisClient).weight);
        assertEquals(12.5F, clientProps.weight);
    }

    @Test
    void theHudDrawsOneHeartPerTwentyKilograms() {
        // 75 kg is 3.75 twenties, which is drawn as 4 hearts.
        clientProps.weight = 75.0F;
        assertEquals(4, heartsDrawn());
    }

    @Test
    void theHudDrawsAtMostTenHeartsAndNoneInCreative() {
        // 500 kg would be 25 hearts, but at most 10 are drawn, and none once the client's
        // field_75098_d is set.
        clientProps.weight = 500.0F;
        assertEquals(10, heartsDrawn());
        client.field_71075_bZ.field_75098_d = true;
        assertEquals(0, heartsDrawn());
    }

    @Test
    void theStatsLineShowsTheDigestedWeight() {
        // Eating worth 4 and then 40 ticks digests all 800 calories into 4.0 kg. The font prints
        // to standard output, which is captured here and restored in finally so that later tests
        // print normally.
        eat(4);
        tick(player, 40);
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(screen, true));
        try {
            FORGE.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL, new ScaledResolution(320, 240)));
        } finally {
            System.setOut(out);
        }
        assertEquals("Weight: 4.0 kg / 250 kg | Calories: 0", screen.toString().trim());
    }

    @Test
    void aHeavyPlayerIsDrawnWiderBetweenPreAndPost() {
        // At 100 kg, Pre pushes a scale of 1.45, 1.0 and 1.15. Post must pop it again so the GL
        // depth is back at 0.
        clientProps.weight = 100.0F;
        RenderPlayer renderer = new RenderPlayer();
        FORGE.post(new RenderPlayerEvent.Pre(client, renderer));
        assertArrayEquals(new float[] {1.45F, 1.0F, 1.15F}, GL11.scale(), 0.001F);
        FORGE.post(new RenderPlayerEvent.Post(client, renderer));
        assertEquals(0, GL11.depth());
    }

    @Test
    void theBellyIsDrawnAfterTheBody() {
        // At 100 kg, the specials pass draws 40 belly quads and leaves the GL depth balanced at 0.
        clientProps.weight = 100.0F;
        int before = TESSELLATOR.quadsDrawn();
        FORGE.post(new RenderPlayerEvent.Specials.Post(client, new RenderPlayer()));
        assertEquals(40, TESSELLATOR.quadsDrawn() - before);
        assertEquals(0, GL11.depth());
    }

    @Test
    void aLightPlayerIsDrawnUnchanged() {
        // At 0.1 kg, Pre pushes nothing, and neither the specials pass nor Post draws any quads.
        clientProps.weight = 0.1F;
        RenderPlayer renderer = new RenderPlayer();
        int before = TESSELLATOR.quadsDrawn();
        FORGE.post(new RenderPlayerEvent.Pre(client, renderer));
        assertEquals(0, GL11.depth());
        FORGE.post(new RenderPlayerEvent.Specials.Post(client, renderer));
        FORGE.post(new RenderPlayerEvent.Post(client, renderer));
        assertEquals(before, TESSELLATOR.quadsDrawn());
    }
}
