// Stand-in for the game's part (Minecraft/Forge is not served here): loads the mod as FML does,
// then turns each command-line argument into a player's action and renders the HUD after it.
package standin;

import com.example.examplemod.ExampleMod;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import java.lang.reflect.Method;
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
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerUseItemEvent;
import org.lwjgl.opengl.GL11;

public final class Play {
    private static final String ACTIONS = "eat:N expander tick:N sprint animal mob die leave-end travel rejoin render other:N";
    private static final EventBus FML = FMLCommonHandler.instance().bus();
    private static final EventBus FORGE = MinecraftForge.EVENT_BUS;
    private static final World SERVER = new World(false);
    private static final Tessellator TESSELLATOR = Tessellator.field_78398_a;
    private static EntityPlayerMP player;
    private static AbstractClientPlayer clientPlayer;
    private static ItemStack expanders;

    public static void main(String[] args) throws Exception {
        Mod mod = ExampleMod.class.getAnnotation(Mod.class);
        System.out.println("loading " + mod.name() + " " + mod.version());
        Object instance = ExampleMod.class.getDeclaredConstructor().newInstance();
        for (Method method : ExampleMod.class.getMethods()) {
            // Every handler receives a pre-initialization event; FML instead passes each handler
            // the event matching its parameter type, at that handler's own loading stage.
            if (method.isAnnotationPresent(Mod.EventHandler.class)) method.invoke(instance, new FMLPreInitializationEvent());
        }
        expanders = new ItemStack(GameRegistry.findItem("stomachExpander"), 64);
        player = new EntityPlayerMP(SERVER);
        clientPlayer = new AbstractClientPlayer(new WorldClient());
        clientPlayer.setEntityId(player.func_145782_y());
        Minecraft.func_71410_x().field_71441_e = (WorldClient) clientPlayer.field_70170_p;
        Minecraft.func_71410_x().field_71439_g = clientPlayer;
        Minecraft.func_71410_x().field_71451_h = clientPlayer;
        FML.post(new PlayerEvent.PlayerLoggedInEvent(player));

        for (String arg : args) {
            System.out.println("> " + arg);
            if (!act(arg)) {
                System.out.println("unknown action '" + arg + "'; the actions are: " + ACTIONS);
                System.exit(1);
            }
            int before = TESSELLATOR.quadsDrawn();
            ScaledResolution screen = new ScaledResolution(320, 240);
            // Forge's HUD also posts a Pre event before drawing each element; only Post events are
            // posted here.
            FORGE.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HEALTH, screen));
            System.out.println("hearts drawn: " + (TESSELLATOR.quadsDrawn() - before));
            FORGE.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL, screen));
        }
    }

    private static boolean act(String arg) {
        if (arg.matches("eat:\\d+")) {
            int worth = Integer.parseInt(arg.substring(4));
            ItemStack food = new ItemStack(new ItemFood(worth), 1);
            player.setHeldItem(food);
            FORGE.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR));
            food.func_77973_b().func_77659_a(food, SERVER, player);
            player.setHeldItem(null);
            if (player.getItemInUse() != food) {
                System.out.println("the player cannot eat");
                return true;
            }
            // The use ends straight away; in the game the player keeps using the food for its use
            // duration, 32 ticks for food, before the finish event.
            player.func_71008_a(null, 0);
            player.func_71024_bL().func_75122_a(worth, 0.0F);
            FORGE.post(new PlayerUseItemEvent.Finish(player, food));
            System.out.println("ate food worth " + worth + "; effects: " + effects(player));
        } else if (arg.equals("expander")) {
            player.setHeldItem(expanders);
            expanders.func_77973_b().func_77659_a(expanders, SERVER, player);
            player.setHeldItem(null);
            System.out.println("expanders left: " + expanders.field_77994_a);
        } else if (arg.matches("tick:\\d+")) {
            for (int i = Integer.parseInt(arg.substring(5)); i > 0; i--) tick();
        } else if (arg.equals("sprint")) {
            player.func_70031_b(true);
            clientPlayer.func_70031_b(true);
            tick();
            System.out.println("still sprinting: " + player.func_70051_ag());
        } else if (arg.equals("animal") || arg.equals("mob")) {
            Entity target = arg.equals("animal") ? new EntityAnimal(SERVER) : new EntityMob(SERVER);
            player.setSneaking(true);
            boolean cancelled = FORGE.post(new EntityInteractEvent(player, target));
            player.setSneaking(false);
            System.out.println(arg + " eaten: " + target.field_70128_L + "; interaction cancelled: " + cancelled + "; effects: " + effects(player));
        } else if (arg.equals("die") || arg.equals("leave-end")) {
            EntityPlayerMP respawned = new EntityPlayerMP(SERVER);
            respawned.setEntityId(player.func_145782_y());
            FORGE.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(respawned, player, arg.equals("die")));
            player = respawned;
            FML.post(new PlayerEvent.PlayerRespawnEvent(player));
        } else if (arg.equals("travel")) {
            FML.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        } else if (arg.equals("rejoin")) {
            NBTTagCompound saved = new NBTTagCompound();
            player.getExtendedProperties(ExampleMod.WeightProperties.PROP_NAME).saveNBTData(saved);
            player = new EntityPlayerMP(SERVER);
            player.getExtendedProperties(ExampleMod.WeightProperties.PROP_NAME).loadNBTData(saved);
            clientPlayer.setEntityId(player.func_145782_y());
            FML.post(new PlayerEvent.PlayerLoggedInEvent(player));
        } else if (arg.equals("render")) {
            render(clientPlayer);
        } else if (arg.matches("other:\\d+")) {
            EntityPlayerMP other = new EntityPlayerMP(SERVER);
            AbstractClientPlayer otherOnClient = new AbstractClientPlayer(clientPlayer.field_70170_p);
            otherOnClient.setEntityId(other.func_145782_y());
            int worth = Integer.parseInt(arg.substring(6));
            FORGE.post(new PlayerUseItemEvent.Finish(other, new ItemStack(new ItemFood(worth), 1)));
            // Only END-phase ticks go to the other player, whereas FML posts a START and an END
            // tick event on each tick.
            for (int i = worth * 10; i > 0; i--) FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, other));
            System.out.print("another player ate food worth " + worth + " and digested it; ");
            render(otherOnClient);
        } else {
            return false;
        }
        return true;
    }

    private static void render(AbstractClientPlayer target) {
        RenderPlayer renderer = new RenderPlayer();
        FORGE.post(new RenderPlayerEvent.Pre(target, renderer));
        float[] scale = GL11.scale();
        int before = TESSELLATOR.quadsDrawn();
        // Forge posts Specials.Pre before this event; it is not posted here.
        FORGE.post(new RenderPlayerEvent.Specials.Post(target, renderer));
        int belly = TESSELLATOR.quadsDrawn() - before;
        FORGE.post(new RenderPlayerEvent.Post(target, renderer));
        System.out.printf("body scale %.2f wide, %.2f high, %.2f deep; belly quads drawn: %d; matrix depth: %d%n",
                scale[0], scale[1], scale[2], belly, GL11.depth());
    }

    private static void tick() {
        for (EntityPlayer each : new EntityPlayer[] {player, clientPlayer}) {
            FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
            FML.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
        }
    }

    private static String effects(EntityPlayer target) {
        StringBuilder names = new StringBuilder();
        for (Potion potion : new Potion[] {Potion.field_76421_d, Potion.field_76419_f, Potion.field_76431_k, Potion.field_76440_q}) {
            if (target.getActivePotionEffect(potion.field_76415_H) != null) names.append(names.length() > 0 ? ", " : "").append(potion.name);
        }
        return names.length() > 0 ? names.toString() : "none";
    }
}
