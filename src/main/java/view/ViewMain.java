/*
 * Builds the main window and holds what every other view reads through the static fields. main
 * loads activos.properties from the working directory, opens the JDBC store, loads the user by
 * login and today's Configuracion, and then builds the window on the event thread. The constructor
 * publishes itself in viewMain before building its child panels, because their constructors read
 * the user's unit through it. Revaluos and Bajas are registered hidden with the DockFrontend,
 * which other views reach through the getters.
 */
package view;

import bibliothek.gui.DockFrontend;
import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.station.split.SplitDockGrid;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import model.dao.Conexion;
import model.dao.dataStore.DataStore;
import model.dao.dataStore.DataStoreJDBC;
import model.domain.Configuracion;
import model.domain.Entidad;
import model.domain.Unidad;
import model.domain.Usuario;

import view.activos.ActivoFijoView;
import view.activos.BajaView;
import view.activos.RevaluoView;
import view.administracion.AuxiliarView;
import view.administracion.OficinaView;
import view.administracion.ResponsableView;
import view.report.SelectReportForm;

/**
 * Main window: the docked asset, revaluo, baja and report panels of the user's unit. main reads
 * activos.properties, opens the database and loads the user, unit, entity and today's UFV.
 */
public class ViewMain extends JFrame {

    /**
     * Set by main before any view exists; every table and form reads and writes through it.
     */
    public static DataStore DAO;
    /**
     * Set as the first step of the constructor and read statically by the child views.
     */
    public static ViewMain viewMain;
    private final Conexion conexion;
    private final Usuario usuario;
    private final Configuracion configuracion;
    private DockFrontend frontend;
    private DefaultDockable dockableRevaluo;
    private DefaultDockable dockableBaja;

    public ViewMain(Conexion conexion, Usuario usuario, Configuracion configuracion) {
        // This must come before initComponents, since ActivoFijoTable's constructor calls reload,
        // which asks viewMain for the unit.
        viewMain = this;
        this.conexion = conexion;
        this.usuario = usuario;
        this.configuracion = configuracion;
        initComponents();
    }

    private void initComponents() {
        // The user must have a unit and that unit an entity; either being null throws here.
        setTitle("Activos Fijos - " + getEntidad().getNombre() + " - " + getUnidad().getDescripcion());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Their constructors publish the static instances the asset form's "+" buttons use.
        new AuxiliarView();
        new OficinaView();
        new ResponsableView();

        frontend = new DockFrontend(this);
        SplitDockStation station = new SplitDockStation();
        // One root station named main; setDefaultStation lets hidden dockables reappear there when
        // shown.
        frontend.addRoot("main", station);
        frontend.setDefaultStation(station);
        DefaultDockable dockableActivoFijo = new DefaultDockable(new ActivoFijoView(), "Activos Fijos");
        dockableRevaluo = new DefaultDockable(new RevaluoView(), "Revaluos");
        dockableBaja = new DefaultDockable(new BajaView(), "Bajas");
        DefaultDockable dockableReporte = new DefaultDockable(new JScrollPane(new SelectReportForm()), "Reportes");
        frontend.addDockable("activos", dockableActivoFijo);
        frontend.addDockable("revaluos", dockableRevaluo);
        frontend.addDockable("bajas", dockableBaja);
        frontend.addDockable("reportes", dockableReporte);
        // Every dockable registered through the frontend can be closed by the user and shown
        // again.
        frontend.setDefaultHideable(true);
        // Revaluos and Bajas start hidden; the asset view's toolbar shows them.
        SplitDockGrid grid = new SplitDockGrid();
        // Activos takes grid columns 0 to 3 and Reportes 3 to 5, so they share the width three to
        // two.
        grid.addDockable(0, 0, 3, 1, dockableActivoFijo);
        grid.addDockable(3, 0, 2, 1, dockableReporte);
        station.dropGrid(grid);
        add(station.getComponent());
        // Fills the usable screen area, which leaves out space such as a taskbar.
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    }

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        // A missing file throws out of main before any window or connection exists; the stream is
        // closed either way.
        try (InputStream in = new FileInputStream("activos.properties")) {
            properties.load(in);
        }
        // A key missing from the file gives null here.
        Conexion conexion = new Conexion(properties.getProperty("url"), properties.getProperty("user"), properties.getProperty("password"));
        DAO = new DataStoreJDBC(conexion);
        Usuario usuario = new Usuario();
        usuario.setLogin(properties.getProperty("login"));
        // Asks the store for the user that matches an example carrying only the login.
        Usuario usuarioActual = (Usuario) DAO.getObject(usuario);
        Configuracion configuracion = new Configuracion();
        // Today's date selects the Configuracion, and so the UFV, that the forms start with.
        configuracion.setFechaUFV(new Date());
        Configuracion configuracionActual = (Configuracion) DAO.getObject(configuracion);
        // Swing components are built only on the event dispatch thread, after the data is loaded.
        EventQueue.invokeLater(() -> new ViewMain(conexion, usuarioActual, configuracionActual).setVisible(true));
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public Unidad getUnidad() {
        return usuario.getUnidad();
    }

    public Entidad getEntidad() {
        return usuario.getUnidad().getEntidad();
    }

    public Configuracion getConfiguracion() {
        return configuracion;
    }

    public Conexion getConexion() {
        return conexion;
    }

    public DockFrontend getFrontend() {
        return frontend;
    }

    public DefaultDockable getDockableRevaluo() {
        return dockableRevaluo;
    }

    public DefaultDockable getDockableBaja() {
        return dockableBaja;
    }
}
