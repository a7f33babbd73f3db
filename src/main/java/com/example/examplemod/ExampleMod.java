/*
 * Keeps a weight, a weight capacity and a calorie count on each player, changes them through
 * eating, a consumable item, feeding on animals or mobs and a per-tick digestion step, and draws
 * the result on clients. WeightProperties holds the three values and saves them under one NBT
 * compound. Server-side changes are followed by sync, which sends a SyncWeightPacket to all
 * clients, and its handler overwrites that player's client copy. Client handlers read those copies
 * to draw extra hearts over the health bar, a text line, a widened player model and a stepped
 * belly mesh. preInit must run first, since it creates the channel that sync uses and registers
 * the item and this handler object.
 */
package com.example.examplemod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerUseItemEvent;

import org.lwjgl.opengl.GL11;

@Mod(modid = ExampleMod.MODID, version = ExampleMod.VERSION, name = "Overweight")
public class ExampleMod {
    public static final String MODID = "examplemod";
    public static final String VERSION = "1.0";
    /**
     * Upper bound on weight / 100 in the render code, so the drawn shape stops growing at 250 kg.
     */
    public static final float MAX_VISUAL_SCALE = 2.5F;

    public static Item stomachExpander;
    /**
     * Set in preInit; sync dereferences it without a null check, so no sync may run before
     * preInit.
     */
    public static SimpleNetworkWrapper network;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        network = NetworkRegistry.INSTANCE.newSimpleChannel("OverweightChan");
        // Discriminator 0, handled only on Side.CLIENT, so this channel only carries
        // server-to-client syncs.
        network.registerMessage(SyncWeightPacket.Handler.class, SyncWeightPacket.class, 0, Side.CLIENT);

        // The override does its work only when the world's field_72995_K is false; on the other
        // side it just hands back the stack unchanged.
        stomachExpander = new Item() {
            @Override
            public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
                if (!world.field_72995_K) {
                    WeightProperties props = WeightProperties.get(player);
                    if (props != null) {
                        // Raises only the cap that digestion may fill up to; for example, 250
                        // becomes 275, and weight itself is unchanged.
                        props.weightCapacity += 25.0F;
                        sync(player);
                    }
                    playCustomSound(player, "stomach_rumble", 1.5F, 0.9F);
                    // One item is used up unless field_75098_d is set on the player's
                    // capabilities.
                    if (!player.field_71075_bZ.field_75098_d) {
                        stack.field_77994_a--;
                    }
                }
                return stack;
            }
        }.func_77655_b("stomachExpander").func_111206_d(MODID + ":stomach_expander").func_77637_a(CreativeTabs.field_78039_h);

        GameRegistry.registerItem(stomachExpander, "stomachExpander");
        // Forge events such as entity construction, interaction and rendering arrive on this bus.
        MinecraftForge.EVENT_BUS.register(this);
        // Tick and login, respawn and dimension events arrive on the FML bus, so without this line
        // the tick and those three handlers would never run.
        FMLCommonHandler.instance().bus().register(this);
    }

    /**
     * Starts at 0 weight, 250 capacity and 0 calories, which are also the values a death restores.
     */
    public static class WeightProperties implements IExtendedEntityProperties {
        /**
         * Used both as the key for registering the properties on the player and as the name of the
         * saved NBT compound.
         */
        public static final String PROP_NAME = "OverweightData";
        public float weight = 0.0F;
        /**
         * Digestion never raises weight past this value, but lowering it, as eating a mob does,
         * leaves any weight above it as it is.
         */
        public float weightCapacity = 250.0F;
        /**
         * Calories not yet digested; each one later becomes 1/200 kg of weight.
         */
        public int calories = 0;

        /**
         * The three values are written into a nested compound, so they cannot collide with other
         * keys on the player.
         */
        @Override public void saveNBTData(NBTTagCompound compound) {
            NBTTagCompound props = new NBTTagCompound();
            props.func_74776_a("Weight", weight);
            props.func_74776_a("Capacity", weightCapacity);
            props.func_74768_a("Calories", calories);
            compound.func_74782_a(PROP_NAME, props);
        }
        @Override public void loadNBTData(NBTTagCompound compound) {
            NBTTagCompound props = (NBTTagCompound) compound.func_74781_a(PROP_NAME);
            // When nothing is stored under the key, all three fields keep the values they already
            // hold.
            if (props != null) {
                weight = props.func_74760_g("Weight");
                weightCapacity = props.func_74760_g("Capacity");
                calories = props.func_74762_e("Calories");
            }
        }
        @Override public void init(Entity entity, World world) {}
        public static void register(EntityPlayer player) { player.registerExtendedProperties(PROP_NAME, new WeightProperties()); }
        /**
         * Returns null for a player that never went through register, which is why every caller
         * checks the result.
         */
        public static WeightProperties get(EntityPlayer player) { return (WeightProperties) player.getExtendedProperties(PROP_NAME); }
    }

    @SubscribeEvent
    public void onPlayerLogin(cpw.mods.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) { sync(event.player); }
    @SubscribeEvent
    public void onPlayerRespawn(cpw.mods.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event) { sync(event.player); }
    @SubscribeEvent
    public void onPlayerChangeDimension(cpw.mods.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent event) { sync(event.player); }

    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
        // Runs for players on both sides, so both copies exist; the null check stops a second
        // registration from replacing existing data.
        if (event.entity instanceof EntityPlayer && WeightProperties.get((EntityPlayer) event.entity) == null) {
            WeightProperties.register((EntityPlayer) event.entity);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Death restores the three default values and pushes them at once.
        if (event.wasDeath) {
            WeightProperties newProps = WeightProperties.get(event.entityPlayer);
            if(newProps != null) {
                newProps.weight = 0.0F;
                newProps.calories = 0;
                newProps.weightCapacity = 250.0F;
                sync(event.entityPlayer);
            }
        } else {
            // A clone without death (leaving the End) keeps all three values; the respawn event
            // that follows syncs them.
            WeightProperties oldProps = WeightProperties.get(event.original);
            WeightProperties newProps = WeightProperties.get(event.entityPlayer);
            if (oldProps != null && newProps != null) {
                newProps.weight = oldProps.weight;
                newProps.weightCapacity = oldProps.weightCapacity;
                newProps.calories = oldProps.calories;
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        WeightProperties props = WeightProperties.get(event.player);
        if (props != null) {
            // This check runs in both tick phases and on both sides, so sprinting is switched off
            // whenever weight is above 50.
            if (props.weight > 50.0F && event.player.func_70051_ag()) {
                event.player.func_70031_b(false);
            }

            // Everything below runs once per tick, only in the END phase and only while the
            // world's field_72995_K is false.
            if (event.phase == TickEvent.Phase.END && !event.player.field_70170_p.field_72995_K) {
                World world = event.player.field_70170_p;

                // 1. INTERNAL DIGESTION
                if (props.calories > 0) {
                    // At most 20 calories are digested per tick; 3000 calories take 150 ticks,
                    // each adding 20 / 200 = 0.1 kg, so 15 kg in total.
                    int digest = Math.min(props.calories, 20);
                    props.calories -= digest;
                    float gainedKg = digest / 200.0F;
                    // Calories are still used up at the cap but no longer add weight.
                    props.weight = Math.min(props.weight + gainedKg, props.weightCapacity);

                    // The bound is itself random, from 200 to 299, so a rumble plays on about one
                    // tick in 200 to 300.
                    if (world.field_73012_v.nextInt(200 + world.field_73012_v.nextInt(100)) == 0) {
                        float randomPitch = 0.75F + (world.field_73012_v.nextFloat() * 0.35F);
                        playCustomSound(event.player, "stomach_rumble", 0.9F, randomPitch);
                    }
                    // Sends a packet on every tick while calories remain.
                    sync(event.player);
                }

                // 2. PASSIVE GROWLING
                if (props.weight > 20.0F) {
                    // The chance is one in 600 - 2 × weight, with a floor of 100: a weight of 100
                    // gives 1 in 400, and 250 or more gives 1 in 100.
                    int growlChance = Math.max(100, 600 - (int)(props.weight * 2.0F));
                    if (world.field_73012_v.nextInt(growlChance) == 0) {
                        // Pitch falls between 0.7 and 1.1 and volume between 0.8 and 1.2.
                        float randomPitch = 0.7F + (world.field_73012_v.nextFloat() * 0.4F);
                        float randomVolume = 0.8F + (world.field_73012_v.nextFloat() * 0.4F);
                        playCustomSound(event.player, "stomach_growl", randomVolume, randomPitch);
                    }
                }
            }
        }
    }

    private static void playCustomSound(EntityPlayer player, String soundName, float volume, float pitch) {
        // The sound name gets the mod id as its prefix, and the player is passed as the source.
        player.field_70170_p.func_72956_a(player, MODID + ":" + soundName, volume, pitch);
    }

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR ||
                event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) {
            ItemStack held = event.entityPlayer.func_70694_bm();
            // Only items that are ItemFood are handled; a null stack or any other item leaves the
            // event alone.
            if (held != null && held.func_77973_b() instanceof ItemFood) {
                EntityPlayer player = event.entityPlayer;
                // When func_71043_e(false) returns false, the food use is started by hand, with
                // the value func_77626_a gives for this stack.
                if (!player.func_71043_e(false)) {
                    player.func_71008_a(held, held.func_77973_b().func_77626_a(held));
                }
            }
        }
    }

    @SubscribeEvent
    public void onFoodEaten(PlayerUseItemEvent.Finish event) {
        if (event.item.func_77973_b() instanceof ItemFood) {
            EntityPlayer player = event.entityPlayer;
            WeightProperties props = WeightProperties.get(player);
            if (props != null) {
                ItemFood food = (ItemFood) event.item.func_77973_b();
                // Each point from func_150905_g is worth 200 calories; a value of 8 gives 1600
                // calories, which digest over 80 ticks into 8 kg.
                props.calories += (food.func_150905_g(event.item) * 200);

                // When func_75116_a of the food stats is 20 or more, two potion effects are added,
                // each for 400 ticks at amplifier 1, along with a growl; this happens only on the
                // side where field_72995_K is false.
                if (player.func_71024_bL().func_75116_a() >= 20) {
                    if (!player.field_70170_p.field_72995_K) {
                        player.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 400, 1));
                        player.func_70690_d(new PotionEffect(Potion.field_76419_f.field_76415_H, 400, 1));
                        playCustomSound(player, "stomach_growl", 1.2F, 0.75F + (player.field_70170_p.field_73012_v.nextFloat() * 0.3F));
                    }
                }
                // Calories are also added on the client copy, where this sync does nothing; the
                // next packet from the server overwrites them.
                sync(player);
            }
        }
    }

    @SubscribeEvent
    public void onEntityInteract(EntityInteractEvent event) {
        EntityPlayer player = event.entityPlayer;
        // Needs func_70093_af to be true, func_70694_bm to return null and a weight above 50.
        if (player.func_70093_af() && player.func_70694_bm() == null) {
            WeightProperties props = WeightProperties.get(player);
            if (props != null && props.weight > 50.0F) {
                // Targets whose field_70128_L flag is already set are skipped, so one entity is
                // not eaten twice.
                if (event.target instanceof EntityAnimal && !event.target.field_70128_L) {
                    event.target.func_70106_y();
                    // Unlike the mob branch, this one changes food stats, capacity and calories on
                    // both sides, with no check of field_72995_K.
                    player.func_71024_bL().func_75122_a(8, 0.8F);
                    playCustomSound(player, "stomach_growl", 1.4F, 0.65F + (player.field_70170_p.field_73012_v.nextFloat() * 0.3F));
                    props.weightCapacity += 10.0F;
                    // 3000 calories later digest into 15 kg, as long as the raised capacity leaves
                    // room.
                    props.calories += 3000;
                    sync(player);
                    event.setCanceled(true);
                } else if (event.target instanceof EntityMob && !event.target.field_70128_L) {
                    event.target.func_70106_y();
                    playCustomSound(player, "stomach_growl", 1.5F, 0.6F + (player.field_70170_p.field_73012_v.nextFloat() * 0.3F));
                    if (!player.field_70170_p.field_72995_K) {
                        player.func_70690_d(new PotionEffect(Potion.field_76431_k.field_76415_H, 400, 1));
                        player.func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H, 150, 0));
                        // Capacity falls by 15 but never below 50; for example, 60 becomes 50 and
                        // 250 becomes 235.
                        props.weightCapacity = Math.max(50.0F, props.weightCapacity - 15.0F);
                        sync(player);
                    }
                    // Both branches cancel the interaction after eating the target.
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Only server-side player objects send anything, so calls made on the client do nothing. A
     * player without props is skipped. Every client gets the data, so each can draw this player.
     */
    public static void sync(EntityPlayer player) {
        if (player instanceof EntityPlayerMP) {
            WeightProperties props = WeightProperties.get(player);
            if (props != null) {
                // The entity id lets each client find its own copy of this player.
                network.sendToAll(new SyncWeightPacket(player.func_145782_y(), props.weight, props.weightCapacity, props.calories));
            }
        }
    }

    // --- TEXTURE GENERATOR (HUD) ---
    public static class HudHeartTexture {
        /**
         * Stays null until the first HEALTH overlay draws; that null check is the only sign that
         * the texture has been built.
         */
        public static ResourceLocation HUD_HEART_TEX;

        @SideOnly(Side.CLIENT)
        public static void initHudTexture() {
            // The atlas is 32 × 32 pixels, and three 9 × 9 patterns are drawn side by side at x =
            // 0, 9 and 18 in its top row. Pixels that no pattern touches stay zero, so they are
            // fully transparent.
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            // Each string is one pixel row and each character one pixel, coloured by drawToImage.
            String[] emptyHeart = { "         ", " OO   OO ", "O  O O  O", "O   O   O", "O       O", " O     O ", "  O   O  ", "   O O   ", "    O    " };
            String[] fullHeart =  { "         ", " OO   OO ", "ORRO ORRO", "ORRROORRG", "ORRRRRRGG", " ORRRRRG ", "  ORRRR  ", "   ORR   ", "    O    " };
            String[] halfHeart =  { "         ", " OO   OO ", "ORRO O  O", "ORRRO   O", "ORRRR   O", " ORRR  O ", "  ORR O  ", "   OR O  ", "    O    " };

            drawToImage(img, emptyHeart, 0, 0);
            drawToImage(img, fullHeart, 9, 0);
            drawToImage(img, halfHeart, 18, 0);

            DynamicTexture tex = new DynamicTexture(img);
            // The returned location is what onRenderHealthBar binds before drawing its quads.
            HUD_HEART_TEX = Minecraft.func_71410_x().func_110434_K().func_110578_a("grease_hearts_hud", tex);
        }

        @SideOnly(Side.CLIENT)
        private static void drawToImage(BufferedImage img, String[] pattern, int startX, int startY) {
            // Each row of the pattern maps to pixel row startY + y and each character to column
            // startX + x; there is no bounds check, so a pattern must fit within the 32 × 32
            // image.
            for (int y = 0; y < pattern.length; y++) {
                for (int x = 0; x < pattern[y].length(); x++) {
                    char c = pattern[y].charAt(x);
                    // Any character other than O, R or G, spaces included, writes a pixel with
                    // alpha 0.
                    int color = 0x00000000;
                    if (c == 'O') color = 0xFF2B0000;
                    else if (c == 'R') color = 0xFFD91616;
                    else if (c == 'G') color = 0xFFE5CC22;
                    img.setRGB(startX + x, startY + y, color);
                }
            }
        }
    }

    // --- HUD HEARTS RENDERER ---
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onRenderHealthBar(RenderGameOverlayEvent.Post event) {
        // Runs after the vanilla health element has been drawn, so these hearts are painted over
        // it.
        if (event.type == RenderGameOverlayEvent.ElementType.HEALTH) {
            // Builds the texture on first use, since it needs the client's texture manager.
            if (HudHeartTexture.HUD_HEART_TEX == null) HudHeartTexture.initHudTexture();

            Minecraft mc = Minecraft.func_71410_x();
            EntityPlayer player = (EntityPlayer) mc.field_71451_h;
            // Nothing is drawn when field_75098_d is set on the player's capabilities.
            if (player == null || player.field_71075_bZ.field_75098_d) return;

            WeightProperties props = WeightProperties.get(player);
            if (props == null) return;

            int width = event.resolution.func_78326_a();
            int height = event.resolution.func_78328_b();
            // Left edge is 91 px left of the screen centre and the top is 39 px above the bottom.
            int left = width / 2 - 91;
            int top = height - 39;

            mc.func_110434_K().func_110577_a(HudHeartTexture.HUD_HEART_TEX);
            GL11.glEnable(GL11.GL_BLEND);
            // Alpha 0.85 with blending makes the hearts slightly see-through.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.85F);

            // One point per 10 kg, capped at 20. A weight of 135 gives 13 points and ceil(6.5) = 7
            // hearts: hearts 0 to 5 have values 13 down to 3 and are drawn full, and heart 6 has
            // value 1 and is drawn as a half.
            int greasePoints = Math.min((int)(props.weight / 10.0F), 20);
            int heartCount = (int) Math.ceil(greasePoints / 2.0F);

            for (int i = 0; i < heartCount; ++i) {
                int x = left + (i % 10) * 8;
                // There are at most 10 hearts, so i / 10 is always 0 here and all hearts sit on
                // one row, 8 px apart.
                int y = top - (i / 10) * 10;
                int heartValue = greasePoints - (i * 2);

                if (heartValue >= 2) {
                    drawTexturedRect(x, y, 9, 0, 9, 9);
                } else if (heartValue > 0) {
                    drawTexturedRect(x, y, 18, 0, 9, 9);
                }
            }

            GL11.glDisable(GL11.GL_BLEND);
            // Rebinds the vanilla icon sheet so that later HUD drawing does not sample this atlas.
            mc.func_110434_K().func_110577_a(new ResourceLocation("textures/gui/icons.png"));
        }
    }

    @SideOnly(Side.CLIENT)
    private void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
        // uvPerPixel is 1/32, which turns pixel positions on the 32-pixel atlas into 0–1 UVs. For
        // example, u = 9 gives 0.28125.
        float uvPerPixel = 0.03125F;
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        // Vertices go in this order: bottom-left, bottom-right, top-right, top-left, at depth 0,
        // with UVs taken from the same pixel rectangle of the atlas.
        t.func_78374_a(x, y + height, 0.0D, u * uvPerPixel, (v + height) * uvPerPixel);
        t.func_78374_a(x + width, y + height, 0.0D, (u + width) * uvPerPixel, (v + height) * uvPerPixel);
        t.func_78374_a(x + width, y, 0.0D, (u + width) * uvPerPixel, v * uvPerPixel);
        t.func_78374_a(x, y, 0.0D, u * uvPerPixel, v * uvPerPixel);
        t.func_78381_a();
    }

    // --- WEIGHT STATS OVERLAY ---
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.type == RenderGameOverlayEvent.ElementType.ALL) {
            Minecraft mc = Minecraft.func_71410_x();
            // Unlike the health bar, this reads field_71439_g, not field_71451_h.
            EntityPlayer player = mc.field_71439_g;
            if (player != null) {
                WeightProperties props = WeightProperties.get(player);
                if (props != null) {
                    // For example: "Weight: 12.3 kg / 250 kg | Calories: 1600"; %.0f rounds the
                    // capacity to a whole number.
                    String text = String.format("Weight: %.1f kg / %.0f kg | Calories: %d", props.weight, props.weightCapacity, props.calories);
                    int x = 10;
                    int y = event.resolution.func_78328_b() - 20;
                    // Drawn 10 px from the left and 20 px above the bottom of the screen.
                    mc.field_71466_p.func_78261_a(text, x, y, 0x55FF55);
                }
            }
        }
    }

    // --- RENDERING & OPENGL TRANSFORMS ---

    // Set when Pre pushes a matrix, so that Post pops only that one.
    private boolean pushedMatrix;

    /**
     * pushedMatrix is one field for all players, so each Pre must be followed by its own Post
     * before the next player's Pre.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        EntityPlayer player = event.entityPlayer;
        WeightProperties props = WeightProperties.get(player);

        // Pre pushes a matrix only when this condition holds, and Post pops only what Pre pushed,
        // because a sync packet can change the weight between the two.
        if (props != null && props.weight > 0.1F) {
            // A weight of 100 gives scale 1, width 1.45 and depth 1.15; a weight of 250 or more
            // hits the cap of 2.5, giving width 2.125 and depth 1.375.
            float rawScale = props.weight / 100.0F;
            float weightScale = Math.min(rawScale, MAX_VISUAL_SCALE);

            // Widen the body more than it deepens
            float bodyWidth = 1.0F + (weightScale * 0.45F);
            float bodyDepth = 1.0F + (weightScale * 0.15F);

            GL11.glPushMatrix();
            pushedMatrix = true;
            // Scales only the rendered model; hitboxes are unaffected
            GL11.glScalef(bodyWidth, 1.0F, bodyDepth);
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        if (pushedMatrix) {
            pushedMatrix = false;
            GL11.glPopMatrix();
        }
    }

    /**
     * Uses the same 0.1 threshold as the Pre handler, so the belly appears exactly when the model
     * is widened.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onRenderPlayerSpecials(RenderPlayerEvent.Specials.Post event) {
        EntityPlayer player = event.entityPlayer;
        WeightProperties props = WeightProperties.get(player);
        if (props == null || props.weight <= 0.1F) return;

        float rawScale = props.weight / 100.0F;
        float weightScale = Math.min(rawScale, MAX_VISUAL_SCALE);

        // The push and pop keep the colour, texture and transform changes below out of later
        // rendering.
        GL11.glPushMatrix();
        // Reset the colour before drawing with the skin texture
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        if (player instanceof AbstractClientPlayer) {
            // For other player types, whatever texture is already bound is used.
            Minecraft.func_71410_x().func_110434_K().func_110577_a(((AbstractClientPlayer)player).func_110306_p());
        }

        // Calls func_78794_c on the renderer's field_78115_e with 0.0625, the same 1/16 unit as p
        // in renderSteppedVoxelBelly.
        event.renderer.field_77109_a.field_78115_e.func_78794_c(0.0625F);
        renderSteppedVoxelBelly(weightScale);

        GL11.glPopMatrix();
    }

    /**
     * Builds five slabs whose back faces all lie at z = -2p. Each later slab is shorter in y and
     * sticks out further at the front, and the first four also grow wider with scale. All quads go
     * into one batch between the begin and the draw.
     */
    @SideOnly(Side.CLIENT)
    private void renderSteppedVoxelBelly(float scale) {
        // The caller already clamps the scale, so this second clamp only matters for other
        // callers.
        float clampedScale = Math.min(scale, MAX_VISUAL_SCALE);
        Tessellator t = Tessellator.field_78398_a;
        float p = 0.0625F;

        t.func_78382_b();

        float z = -2.0F * p;

        // Stepped layers that widen and protrude further with weight scale
        float w1 = clampedScale * 1.2F;
        // Layer 1 at scale 1 spans x from -5.2p to 5.2p and y from 4p to 12p, and its front is at
        // -2.6p. At scale 2.5 the fronts of layers 1 to 5 stand 1.2p, 2.4p, 3.6p, 4.8p and 6p
        // forward of the back.
        drawCuboid(t, (-4.0F - w1) * p, 4.0F * p, z, (4.0F + w1) * p, 12.0F * p, -2.0F * p - (p * (0.2F + clampedScale * 0.4F)), 0.3125F, 0.8125F, 0.4375F, 1.0F);

        float w2 = clampedScale * 1.6F;
        drawCuboid(t, (-3.8F - w2) * p, 4.5F * p, z, (3.8F + w2) * p, 11.5F * p, -2.0F * p - (p * (0.4F + clampedScale * 0.8F)), 0.3156250F, 0.8203125F, 0.4343750F, 0.9921875F);

        float w3 = clampedScale * 2.0F;
        drawCuboid(t, (-3.5F - w3) * p, 5.0F * p, z, (3.5F + w3) * p, 11.0F * p, -2.0F * p - (p * (0.6F + clampedScale * 1.2F)), 0.3203125F, 0.8281250F, 0.4296875F, 0.9843750F);

        float w4 = clampedScale * 1.8F;
        drawCuboid(t, (-3.0F - w4) * p, 6.0F * p, z, (3.0F + w4) * p, 10.5F * p, -2.0F * p - (p * (0.8F + clampedScale * 1.6F)), 0.3281250F, 0.8437500F, 0.4218750F, 0.9765625F);

        float w5 = clampedScale * 1.2F;
        float l5x1 = (-2.0F - w5) * p;
        float l5x2 = (2.0F + w5) * p;
        float l5y1 = 7.0F * p;
        float l5y2 = 9.5F * p;
        float l5z1 = -2.0F * p;
        float l5z2 = -2.0F * p - (p * (1.0F + clampedScale * 2.0F));

        // The gap's half-width is 0.5 + 0.5 × scale pixels: 1p at scale 1 and 1.75p at 2.5. Its
        // height runs from 7.75p to 8.5p.
        float holeW = 0.5F + (clampedScale * 0.5F);
        float hx1 = -holeW * p;
        float hx2 = holeW * p;
        float hy1 = 7.75F * p;
        float hy2 = 8.5F * p;

        float u1 = 0.34375F; float v1 = 0.859375F;
        float u2 = 0.40625F; float v2 = 0.9609375F;

        // Outermost layer is drawn as four pieces around a central hole
        drawSubCuboid(t, l5x1, l5y1, l5z1, hx1, l5y2, l5z2, l5x1, l5y1, l5x2, l5y2, u1, v1, u2, v2);
        drawSubCuboid(t, hx2,  l5y1, l5z1, l5x2,l5y2, l5z2, l5x1, l5y1, l5x2, l5y2, u1, v1, u2, v2);
        drawSubCuboid(t, hx1,  l5y1, l5z1, hx2, hy1,  l5z2, l5x1, l5y1, l5x2, l5y2, u1, v1, u2, v2);
        drawSubCuboid(t, hx1,  hy2,  l5z1, hx2, l5y2, l5z2, l5x1, l5y1, l5x2, l5y2, u1, v1, u2, v2);

        t.func_78381_a();
    }

    /**
     * Gives a piece of a larger slab the matching slice of that slab's UV rectangle, so the pieces
     * together show one continuous texture. At scale 1 the full x range is ±3.2p, and the left
     * piece, from -3.2p to -1p, takes fractions 0 to 0.34375, which gives u from 0.34375 to
     * 0.365234375. The full width and height must not be zero, since they are divisors.
     */
    @SideOnly(Side.CLIENT)
    private void drawSubCuboid(Tessellator t, float x1, float y1, float z1, float x2, float y2, float z2,
                               float fullX1, float fullY1, float fullX2, float fullY2,
                               float fullU1, float fullV1, float fullU2, float fullV2) {
        float totalW = fullX2 - fullX1;
        float totalH = fullY2 - fullY1;
        float subU1 = fullU1 + (fullU2 - fullU1) * ((x1 - fullX1) / totalW);
        float subU2 = fullU1 + (fullU2 - fullU1) * ((x2 - fullX1) / totalW);
        float subV1 = fullV1 + (fullV2 - fullV1) * ((y1 - fullY1) / totalH);
        float subV2 = fullV1 + (fullV2 - fullV1) * ((y2 - fullY1) / totalH);

        drawCuboid(t, x1, y1, z1, x2, y2, z2, subU1, subV1, subU2, subV2);
    }

    /**
     * Emits five quads: the front at z2, the top at y1, the bottom at y2 and the two x sides.
     * There is no back face at z1. It must be called between the Tessellator's begin and draw.
     */
    @SideOnly(Side.CLIENT)
    private void drawCuboid(Tessellator t, float x1, float y1, float z1, float x2, float y2, float z2,
                            float u1, float v1, float u2, float v2) {
        float depth = Math.abs(z1 - z2);
        // The top, bottom and side faces take a UV strip whose size grows with depth: depth / 64
        // in u and depth / 32 in v.
        float dU = depth / 64.0F;
        float dV = depth / 32.0F;

        // Standard Minecraft skin UV map coordinates for the Right body side panel base vector
        float uRightSide1 = 0.25F;
        float uRightSide2 = uRightSide1 + dU;

        // Standard Minecraft skin UV map coordinates for the Left body side panel base vector
        float uLeftSide1 = 0.4375F;
        float uLeftSide2 = uLeftSide1 + dU;

        // The bottom face samples the same rectangle as the front, shifted 0.125 right in u.
        float uOffset = 0.125F;

        // Front Panel (z2 face)
        t.func_78375_b(0.0F, 0.0F, -1.0F);
        t.func_78374_a(x1, y2, z2, u1, v2);
        t.func_78374_a(x2, y2, z2, u2, v2);
        t.func_78374_a(x2, y1, z2, u2, v1);
        t.func_78374_a(x1, y1, z2, u1, v1);

        // Top Panel
        t.func_78375_b(0.0F, -1.0F, 0.0F);
        // The top face takes a strip of height dV just above v1 in the texture.
        t.func_78374_a(x1, y1, z1, u1, v1 - dV);
        t.func_78374_a(x1, y1, z2, u1, v1);
        t.func_78374_a(x2, y1, z2, u2, v1);
        t.func_78374_a(x2, y1, z1, u2, v1 - dV);

        // Bottom Panel
        t.func_78375_b(0.0F, 1.0F, 0.0F);
        t.func_78374_a(x1, y2, z2, u1 + uOffset, v2);
        t.func_78374_a(x1, y2, z1, u1 + uOffset, v2 - dV);
        t.func_78374_a(x2, y2, z1, u2 + uOffset, v2 - dV);
        t.func_78374_a(x2, y2, z2, u2 + uOffset, v2);

        // Side panel at -X, textured from the left body side
        t.func_78375_b(-1.0F, 0.0F, 0.0F);
        // Both side panels use fixed u bases, not u1 and u2, so every slab samples the same side
        // columns whatever front slice it has.
        t.func_78374_a(x1, y1, z2, uLeftSide1, v1);
        t.func_78374_a(x1, y2, z2, uLeftSide1, v2);
        t.func_78374_a(x1, y2, z1, uLeftSide2, v2);
        t.func_78374_a(x1, y1, z1, uLeftSide2, v1);

        // Side panel at +X, textured from the right body side
        t.func_78375_b(1.0F, 0.0F, 0.0F);
        t.func_78374_a(x2, y1, z1, uRightSide1, v1);
        t.func_78374_a(x2, y2, z1, uRightSide1, v2);
        t.func_78374_a(x2, y2, z2, uRightSide2, v2);
        t.func_78374_a(x2, y1, z2, uRightSide2, v1);
    }

    /**
     * fromBytes must read in the same order toBytes writes: int, float, float, int, which is 16
     * bytes in all. The empty constructor is needed because SimpleNetworkWrapper creates the
     * message reflectively before calling fromBytes.
     */
    public static class SyncWeightPacket implements IMessage {
        private int entityId;
        private float weight, capacity;
        private int calories;
        public SyncWeightPacket() {}
        /**
         * The handler later looks this entity id up in the receiving client's world.
         */
        public SyncWeightPacket(int entityId, float weight, float capacity, int calories) { this.entityId = entityId; this.weight = weight; this.capacity = capacity; this.calories = calories; }
        @Override public void fromBytes(ByteBuf buf) { entityId = buf.readInt(); weight = buf.readFloat(); capacity = buf.readFloat(); calories = buf.readInt(); }
        @Override public void toBytes(ByteBuf buf) { buf.writeInt(entityId); buf.writeFloat(weight); buf.writeFloat(capacity); buf.writeInt(calories); }

        public static class Handler implements IMessageHandler<SyncWeightPacket, IMessage> {
            @SideOnly(Side.CLIENT)
            @Override
            public IMessage onMessage(SyncWeightPacket msg, MessageContext ctx) {
                // The packet is applied to the player with its entity id in this client's world,
                // the local player or another one. All three values replace the client copy.
                // Returning null means no reply is sent.
                WorldClient world = Minecraft.func_71410_x().field_71441_e;
                // With no client world loaded, player stays null, the instanceof check fails and
                // the packet is dropped.
                Entity player = world == null ? null : world.func_73045_a(msg.entityId);
                if (player instanceof EntityPlayer) {
                    WeightProperties props = WeightProperties.get((EntityPlayer) player);
                    if (props != null) {
                        props.weight = msg.weight;
                        props.weightCapacity = msg.capacity;
                        props.calories = msg.calories;
                    }
                }
                return null;
            }
        }
    }
}
