// The start: the server stand-in with Lobby enabled.
import static standin.Host.*;
import org.bukkit.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
enable();
