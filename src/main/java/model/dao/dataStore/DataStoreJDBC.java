/*
 * Maps the domain objects to SQL tables and back over the one connection it is given. Each public
 * method checks the class of the object passed in to choose a table, and reads its filter values
 * from that object's fields. It then hands the SQL and its parameters to list, first or execute,
 * which bind them through prepare. The row readers near the end build each object from a result
 * row and fill its related objects by id with further queries on the same connection. Reading one
 * asset therefore runs several lookups in turn while the outer result set stays open.
 */
package model.dao.dataStore;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.dao.Conexion;
import model.domain.ActivoFijo;
import model.domain.Auxiliar;
import model.domain.Baja;
import model.domain.Configuracion;
import model.domain.Entidad;
import model.domain.Grupo;
import model.domain.Oficina;
import model.domain.Responsable;
import model.domain.Revaluo;
import model.domain.Transferencia;
import model.domain.Unidad;
import model.domain.Usuario;

/**
 * DataStore over JDBC: the class of the example object names the table and its set fields the
 * filter. Objects come back whole, with their related objects filled. SQL errors are logged and
 * add, update and delete then answer 0.
 */
public class DataStoreJDBC implements DataStore {

    /**
     * The failing SQL text is logged as the message, with the exception attached.
     */
    private static final Logger LOG = Logger.getLogger(DataStoreJDBC.class.getName());
    /**
     * Shared by the insert and the update of an asset; its order must match values, which supplies
     * one value per column, 24 in all, then the asset code.
     */
    private static final String ACTIVO_FIJO_COLUMNS = "codigoADI, incorporacion, indiceUFV, descripcion, apiEstado, estado, "
            + "observaciones, rube, financiador, numeroConvenio, costoInicial, depreciacionAcumuladaInicial, factorActual, valor, "
            + "porcentajeDepreciacion, depreciacionGestion, depreciacionAcumulada, valorNeto, dias, vidaUtil, revaluo, "
            + "idAuxiliar, idResponsable, idUsuario";
    /** Joins an asset to its auxiliar, group, responsable and office, as the report filters expect. */
    static final String ACTIVO_FIJO_FROM = " FROM activosFijos JOIN auxiliares ON auxiliares.idAuxiliar = activosFijos.idAuxiliar"
            + " JOIN grupos ON grupos.idGrupo = auxiliares.idGrupo"
            + " JOIN responsables ON responsables.idResponsable = activosFijos.idResponsable"
            + " JOIN oficinas ON oficinas.idOficina = responsables.idOficina";

    /**
     * Every statement is prepared on the connection this holds; nothing here opens or closes it.
     */
    private final Conexion conexion;

    public DataStoreJDBC(Conexion conexion) {
        this.conexion = conexion;
    }

    /** Reads one object from the current row of a result set. */
    interface Row {
        /**
         * Called once for each row after next has moved onto it; a SQLException thrown here ends
         * the whole list.
         */
        Object read(ResultSet rs) throws SQLException;
    }

    /**
     * Runs a query and collects one object per row; statement and result set are closed on exit.
     * On a SQL error the error is logged and the objects read before it are still returned, so an
     * error yields a shorter or empty list rather than an exception.
     */
    List list(String sql, Row row, Object... params) {
        List list = new ArrayList();
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(row.read(rs));
            }
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, sql, ex);
        }
        return list;
    }

    /**
     * Reads every row but keeps only the first; null when the query yields no row, including after
     * a logged error.
     */
    private Object first(String sql, Row row, Object... params) {
        List list = list(sql, row, params);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Answers 1 when at least one row changed, whatever the count, and 0 when none did or the
     * statement failed; a delete matching two rows still answers 1.
     */
    private int execute(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate() > 0 ? 1 : 0;
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, sql, ex);
            return 0;
        }
    }

    /**
     * Binds params to placeholders 1, 2, ... in order, so their count and order must match the
     * question marks in sql.
     */
    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = conexion.getConn().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // A java.util.Date is rewrapped as java.sql.Date with the same milliseconds so the
            // driver binds it as an SQL DATE; java.sql.Date values pass this test too and are
            // simply copied.
            Object param = params[i] instanceof Date ? new java.sql.Date(((Date) params[i]).getTime()) : params[i];
            ps.setObject(i + 1, param);
        }
        return ps;
    }

    /**
     * Inserts one row into the table chosen by the object's class; any other class answers 0
     * without touching the database. The related objects behind each foreign key must be set,
     * since their ids are read through them.
     */
    @Override
    public int add(Object object) {
        if (object instanceof ActivoFijo) {
            ActivoFijo af = (ActivoFijo) object;
            // Only the asset insert sends its own key, as the last of 25 placeholders; the other
            // inserts leave their id column to the table.
            return execute("INSERT INTO activosFijos (" + ACTIVO_FIJO_COLUMNS + ", idActivoFijo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values(af));
        } else if (object instanceof Auxiliar) {
            Auxiliar a = (Auxiliar) object;
            return execute("INSERT INTO auxiliares (descripcion, idGrupo, idUnidad) VALUES (?, ?, ?)",
                    a.getDescripcion(), a.getGrupo().getIdGrupo(), a.getUnidad().getIdUnidad());
        } else if (object instanceof Oficina) {
            Oficina o = (Oficina) object;
            return execute("INSERT INTO oficinas (descripcion, idUnidad) VALUES (?, ?)", o.getDescripcion(), o.getUnidad().getIdUnidad());
        } else if (object instanceof Responsable) {
            Responsable r = (Responsable) object;
            return execute("INSERT INTO responsables (nombre, cargo, idOficina) VALUES (?, ?, ?)",
                    r.getNombre(), r.getCargo(), r.getOficina().getIdOficina());
        } else if (object instanceof Revaluo) {
            Revaluo r = (Revaluo) object;
            // Both the old and the new value and useful life are stored, so the history keeps the
            // figures from before the revaluo.
            return execute("INSERT INTO revaluos (idActivoFijo, fecha, valorAnterior, vidaUtilAnterior, valorNuevo, vidaUtilNueva, "
                    + "observaciones, idUsuario) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", r.getActivoFijo().getIdActivoFijo(), r.getFecha(),
                    r.getValorAnterior(), r.getVidaUtilAnterior(), r.getValorNuevo(), r.getVidaUtilNueva(), r.getObservaciones(),
                    r.getUsuario().getIdUsuario());
        } else if (object instanceof Baja) {
            Baja b = (Baja) object;
            return execute("INSERT INTO bajas (idActivoFijo, fecha, motivo, valorNeto, idUsuario) VALUES (?, ?, ?, ?, ?)",
                    b.getActivoFijo().getIdActivoFijo(), b.getFecha(), b.getMotivo(), b.getValorNeto(), b.getUsuario().getIdUsuario());
        } else if (object instanceof Transferencia) {
            Transferencia t = (Transferencia) object;
            return execute("INSERT INTO transferencias (idActivoFijo, fecha, idResponsableAnterior, idResponsableNuevo, idUsuario) "
                    + "VALUES (?, ?, ?, ?, ?)", t.getActivoFijo().getIdActivoFijo(), t.getFecha(),
                    t.getResponsableAnterior().getIdResponsable(), t.getResponsableNuevo().getIdResponsable(), t.getUsuario().getIdUsuario());
        }
        return 0;
    }

    /**
     * Only assets can be changed; every other class answers 0.
     */
    @Override
    public int update(Object object) {
        if (object instanceof ActivoFijo) {
            // replace turns each comma into " = ?," and one more " = ?" closes the last column, so
            // "codigoADI, incorporacion" becomes "codigoADI = ?, incorporacion = ?"; values puts
            // the asset code last, where it binds to the WHERE placeholder.
            return execute("UPDATE activosFijos SET " + ACTIVO_FIJO_COLUMNS.replace(",", " = ?,") + " = ? WHERE idActivoFijo = ?",
                    values((ActivoFijo) object));
        }
        return 0;
    }

    /**
     * Only assets are deleted, matched by their code; other classes answer 0.
     */
    @Override
    public int delete(Object object) {
        if (object instanceof ActivoFijo) {
            return execute("DELETE FROM activosFijos WHERE idActivoFijo = ?", ((ActivoFijo) object).getIdActivoFijo());
        }
        return 0;
    }

    /** The asset's columns in the order of ACTIVO_FIJO_COLUMNS, then its code. */
    private Object[] values(ActivoFijo af) {
        // A null or empty UFV index is stored as NULL and estado goes in as the combo index;
        // auxiliar, responsable and usuario must be set, since their ids are read through them.
        return new Object[]{af.getCodigoADI(), af.getIncorporacion(), af.getIndiceUFV() == null || af.getIndiceUFV().isEmpty() ? null
            : af.getIndiceUFV(), af.getDescripcion(), af.getApiEstado(), af.getEstadoIndex(), af.getObservaciones(), af.getRube(),
            af.getFinanciador(), af.getNumeroConvenio(), af.getCostoInicial(), af.getDepreciacionAcumuladaInicial(),
            af.getFactorActual(), af.getValor(), af.getPorcentajeDepreciacion(), af.getDepreciacionGestion(),
            af.getDepreciacionAcumulada(), af.getValorNeto(), af.getDias(), af.getVidaUtil(), af.isRevaluo(),
            af.getAuxiliar().getIdAuxiliar(), af.getResponsable().getIdResponsable(), af.getUsuario().getIdUsuario(),
            af.getIdActivoFijo()};
    }

    /**
     * Looks up one object by the key set in the example; other classes, and no matching row,
     * answer null.
     */
    @Override
    public Object getObject(Object object) {
        if (object instanceof Configuracion) {
            // Picks the newest configuration dated on or before the asked date: with rows for days
            // 10 and 20, asking for day 15 returns day 10, and a date before every row yields
            // null.
            return first("SELECT * FROM configuraciones WHERE fechaUFV <= ? ORDER BY fechaUFV DESC LIMIT 1", this::configuracion,
                    ((Configuracion) object).getFechaUFV());
        } else if (object instanceof Usuario) {
            // Users are found by login, not by id.
            return first("SELECT * FROM usuarios WHERE login = ?", this::usuario, ((Usuario) object).getLogin());
        } else if (object instanceof ActivoFijo) {
            return first("SELECT * FROM activosFijos WHERE idActivoFijo = ?", this::activoFijo, ((ActivoFijo) object).getIdActivoFijo());
        }
        return null;
    }

    /**
     * Lists the rows related to the example in key order; the field read as the filter depends on
     * the class, and other classes get an empty list.
     */
    @Override
    public List getObjects(Object object) {
        if (object instanceof Unidad) {
            return list("SELECT * FROM unidades WHERE idEntidad = ? ORDER BY idUnidad", this::unidad,
                    ((Unidad) object).getEntidad().getIdEntidad());
        } else if (object instanceof Grupo) {
            return list("SELECT * FROM grupos ORDER BY idGrupo", this::grupo);
        } else if (object instanceof Auxiliar) {
            Auxiliar a = (Auxiliar) object;
            // Without a unit, every auxiliar of the group is listed.
            if (a.getUnidad() == null) {
                return list("SELECT * FROM auxiliares WHERE idGrupo = ? ORDER BY idAuxiliar", this::auxiliar, a.getGrupo().getIdGrupo());
            }
            return list("SELECT * FROM auxiliares WHERE idGrupo = ? AND idUnidad = ? ORDER BY idAuxiliar", this::auxiliar,
                    a.getGrupo().getIdGrupo(), a.getUnidad().getIdUnidad());
        } else if (object instanceof Oficina) {
            return list("SELECT * FROM oficinas WHERE idUnidad = ? ORDER BY idOficina", this::oficina,
                    ((Oficina) object).getUnidad().getIdUnidad());
        } else if (object instanceof Responsable) {
            return list("SELECT * FROM responsables WHERE idOficina = ? ORDER BY idResponsable", this::responsable,
                    ((Responsable) object).getOficina().getIdOficina());
        } else if (object instanceof ActivoFijo) {
            // An asset belongs to a unit only through its responsable's office, so the joins are
            // needed to filter by unit.
            return list("SELECT activosFijos.*" + ACTIVO_FIJO_FROM + " WHERE oficinas.idUnidad = ? ORDER BY activosFijos.idActivoFijo",
                    this::activoFijo, ((ActivoFijo) object).getOficina().getUnidad().getIdUnidad());
        } else if (object instanceof Revaluo) {
            return list("SELECT * FROM revaluos WHERE idActivoFijo = ? ORDER BY fecha, idRevaluo", this::revaluo,
                    ((Revaluo) object).getActivoFijo().getIdActivoFijo());
        } else if (object instanceof Baja) {
            ActivoFijo af = ((Baja) object).getActivoFijo();
            // With no asset, or an asset without office, every baja is listed; otherwise only
            // those whose asset's responsable sits in an office of that unit.
            if (af == null || af.getOficina() == null) {
                return list("SELECT * FROM bajas ORDER BY fecha, idBaja", this::baja);
            }
            return list("SELECT bajas.* FROM bajas JOIN activosFijos ON activosFijos.idActivoFijo = bajas.idActivoFijo"
                    + " JOIN responsables ON responsables.idResponsable = activosFijos.idResponsable"
                    + " JOIN oficinas ON oficinas.idOficina = responsables.idOficina WHERE oficinas.idUnidad = ? ORDER BY fecha, idBaja",
                    this::baja, af.getOficina().getUnidad().getIdUnidad());
        }
        return new ArrayList();
    }

    /**
     * The filter must be an ActivoFijo; any other class throws ClassCastException.
     */
    @Override
    public List select(Object objectFilter) {
        Grupo grupo = ((ActivoFijo) objectFilter).getGrupo();
        // Without a group every asset is listed with no joins; with one, only assets whose
        // auxiliar belongs to it.
        if (grupo == null) {
            return list("SELECT * FROM activosFijos ORDER BY idActivoFijo", this::activoFijo);
        }
        return list("SELECT activosFijos.*" + ACTIVO_FIJO_FROM + " WHERE grupos.idGrupo = ? ORDER BY activosFijos.idActivoFijo",
                this::activoFijo, grupo.getIdGrupo());
    }

    /**
     * The rows of report kind 0 (assets by code), 1 (by group), 3 (by office), 7 (transfers), 8 (revaluos),
     * 9 (bajas) or 10 (assets by group) that pass the filter text of SelectReportForm, appended as it is.
     */
    @Override
    public List query(Object objectFilter, int kind, String condicion) {
        // Kinds 7 to 9 list events instead of assets: kind 7 picks index 0, transferencias, kind 8
        // revaluos and kind 9 bajas, each with its matching row reader.
        if (kind >= 7 && kind <= 9) {
            String event = new String[]{"transferencias", "revaluos", "bajas"}[kind - 7];
            Row row = kind == 7 ? this::transferencia : kind == 8 ? this::revaluo : this::baja;
            // condicion follows "WHERE true", so it must be empty or start with " AND"; the asset
            // joins let it refer to groups, offices and responsables. Events are ordered by date,
            // then asset.
            return list("SELECT " + event + ".*" + ACTIVO_FIJO_FROM + " JOIN " + event + " ON " + event + ".idActivoFijo = "
                    + "activosFijos.idActivoFijo WHERE true" + condicion + " ORDER BY " + event + ".fecha, activosFijos.idActivoFijo", row);
        }
        // Kinds 1 and 10 sort by group first and kind 3 by office first; every other kind, 0
        // included, sorts by asset code alone, so kind 3 gives "ORDER BY oficinas.idOficina,
        // activosFijos.idActivoFijo".
        String order = kind == 1 || kind == 10 ? "grupos.idGrupo, " : kind == 3 ? "oficinas.idOficina, " : "";
        return list("SELECT activosFijos.*" + ACTIVO_FIJO_FROM + " WHERE true" + condicion + " ORDER BY " + order
                + "activosFijos.idActivoFijo", this::activoFijo);
    }

    //---------------------------Rows
    private Configuracion configuracion(ResultSet rs) throws SQLException {
        // The UFV is kept as text; calculo parses it.
        Configuracion c = new Configuracion();
        c.setFechaUFV(rs.getDate("fechaUFV"));
        c.setUFV(rs.getString("UFV"));
        return c;
    }

    /**
     * Null when no entity has that id.
     */
    private Entidad entidad(int id) {
        return (Entidad) first("SELECT * FROM entidades WHERE idEntidad = ?", rs -> {
            Entidad e = new Entidad();
            e.setIdEntidad(rs.getInt("idEntidad"));
            e.setNombre(rs.getString("nombre"));
            return e;
        }, id);
    }

    /**
     * Loads the entity with its own query, so each unit row costs one more lookup.
     */
    private Unidad unidad(ResultSet rs) throws SQLException {
        Unidad u = new Unidad();
        u.setIdUnidad(rs.getInt("idUnidad"));
        u.setDescripcion(rs.getString("descripcion"));
        u.setEntidad(entidad(rs.getInt("idEntidad")));
        return u;
    }

    /**
     * Null when no unit has that id.
     */
    private Unidad unidad(int id) {
        return (Unidad) first("SELECT * FROM unidades WHERE idUnidad = ?", this::unidad, id);
    }

    private Usuario usuario(ResultSet rs) throws SQLException {
        Usuario u = new Usuario();
        u.setIdUsuario(rs.getInt("idUsuario"));
        u.setLogin(rs.getString("login"));
        u.setNombre(rs.getString("nombre"));
        // The user's unit and that unit's entity come from two more queries.
        u.setUnidad(unidad(rs.getInt("idUnidad")));
        return u;
    }

    private Usuario usuario(int id) {
        return (Usuario) first("SELECT * FROM usuarios WHERE idUsuario = ?", this::usuario, id);
    }

    /**
     * The depreciar and actualizar flags decide whether calculo depreciates and updates the
     * group's assets.
     */
    private Grupo grupo(ResultSet rs) throws SQLException {
        Grupo g = new Grupo();
        g.setIdGrupo(rs.getInt("idGrupo"));
        g.setDescripcion(rs.getString("descripcion"));
        g.setVidaUtil(rs.getInt("vidaUtil"));
        g.setDepreciar(rs.getBoolean("depreciar"));
        g.setActualizar(rs.getBoolean("actualizar"));
        return g;
    }

    private Auxiliar auxiliar(ResultSet rs) throws SQLException {
        Auxiliar a = new Auxiliar();
        a.setIdAuxiliar(rs.getInt("idAuxiliar"));
        a.setDescripcion(rs.getString("descripcion"));
        // Group and unit are each read with their own query, by the ids in this row.
        a.setGrupo((Grupo) first("SELECT * FROM grupos WHERE idGrupo = ?", this::grupo, rs.getInt("idGrupo")));
        a.setUnidad(unidad(rs.getInt("idUnidad")));
        return a;
    }

    private Oficina oficina(ResultSet rs) throws SQLException {
        Oficina o = new Oficina();
        o.setIdOficina(rs.getInt("idOficina"));
        o.setDescripcion(rs.getString("descripcion"));
        o.setUnidad(unidad(rs.getInt("idUnidad")));
        return o;
    }

    /**
     * Loading a responsable chains queries: its office, the office's unit and the unit's entity.
     */
    private Responsable responsable(ResultSet rs) throws SQLException {
        Responsable r = new Responsable();
        r.setIdResponsable(rs.getInt("idResponsable"));
        r.setNombre(rs.getString("nombre"));
        r.setCargo(rs.getString("cargo"));
        r.setOficina((Oficina) first("SELECT * FROM oficinas WHERE idOficina = ?", this::oficina, rs.getInt("idOficina")));
        return r;
    }

    Responsable responsable(int id) {
        return (Responsable) first("SELECT * FROM responsables WHERE idResponsable = ?", this::responsable, id);
    }

    /**
     * The asset queries select activosFijos.* only, so shared column names such as descripcion are
     * the asset's own.
     */
    ActivoFijo activoFijo(ResultSet rs) throws SQLException {
        ActivoFijo af = new ActivoFijo();
        af.setIdActivoFijo(rs.getString("idActivoFijo"));
        af.setCodigoADI(rs.getString("codigoADI"));
        af.setIncorporacion(rs.getDate("incorporacion"));
        af.setIndiceUFV(rs.getString("indiceUFV"));
        af.setDescripcion(rs.getString("descripcion"));
        af.setApiEstado(rs.getString("apiEstado"));
        af.setEstado(rs.getInt("estado"));
        af.setObservaciones(rs.getString("observaciones"));
        af.setRube(rs.getString("rube"));
        af.setFinanciador(rs.getString("financiador"));
        af.setNumeroConvenio(rs.getInt("numeroConvenio"));
        af.setCostoInicial(rs.getDouble("costoInicial"));
        af.setDepreciacionAcumuladaInicial(rs.getDouble("depreciacionAcumuladaInicial"));
        af.setFactorActual(rs.getDouble("factorActual"));
        af.setValor(rs.getDouble("valor"));
        af.setPorcentajeDepreciacion(rs.getDouble("porcentajeDepreciacion"));
        af.setDepreciacionGestion(rs.getDouble("depreciacionGestion"));
        af.setDepreciacionAcumulada(rs.getDouble("depreciacionAcumulada"));
        af.setValorNeto(rs.getDouble("valorNeto"));
        af.setDias(rs.getInt("dias"));
        af.setVidaUtil(rs.getInt("vidaUtil"));
        af.setRevaluo(rs.getBoolean("revaluo"));
        // The auxiliar, responsable and user each come from further queries; the auxiliar and
        // responsable must exist, since their group and office are read right after.
        af.setAuxiliar((Auxiliar) first("SELECT * FROM auxiliares WHERE idAuxiliar = ?", this::auxiliar, rs.getInt("idAuxiliar")));
        af.setResponsable(responsable(rs.getInt("idResponsable")));
        af.setUsuario(usuario(rs.getInt("idUsuario")));
        // Copying group and office into the plain fields keeps getGrupo and getOficina answering
        // if the auxiliar or responsable is later cleared.
        af.setGrupo(af.getAuxiliar().getGrupo());
        af.setOficina(af.getResponsable().getOficina());
        return af;
    }

    /**
     * Reads the asset in full through getObject, so every event row loads its asset with all its
     * related objects; null when the code has no asset.
     */
    private ActivoFijo activoFijo(String id) {
        ActivoFijo af = new ActivoFijo();
        af.setIdActivoFijo(id);
        return (ActivoFijo) getObject(af);
    }

    /**
     * Its asset is loaded by a separate query for each row.
     */
    Revaluo revaluo(ResultSet rs) throws SQLException {
        Revaluo r = new Revaluo();
        r.setIdRevaluo(rs.getInt("idRevaluo"));
        r.setActivoFijo(activoFijo(rs.getString("idActivoFijo")));
        r.setFecha(rs.getDate("fecha"));
        r.setValorAnterior(rs.getDouble("valorAnterior"));
        r.setVidaUtilAnterior(rs.getInt("vidaUtilAnterior"));
        r.setValorNuevo(rs.getDouble("valorNuevo"));
        r.setVidaUtilNueva(rs.getInt("vidaUtilNueva"));
        r.setObservaciones(rs.getString("observaciones"));
        r.setUsuario(usuario(rs.getInt("idUsuario")));
        return r;
    }

    private Transferencia transferencia(ResultSet rs) throws SQLException {
        Transferencia t = new Transferencia();
        t.setIdTransferencia(rs.getInt("idTransferencia"));
        t.setActivoFijo(activoFijo(rs.getString("idActivoFijo")));
        t.setFecha(rs.getDate("fecha"));
        // The previous and the new responsable are each loaded in full, office included.
        t.setResponsableAnterior(responsable(rs.getInt("idResponsableAnterior")));
        t.setResponsableNuevo(responsable(rs.getInt("idResponsableNuevo")));
        t.setUsuario(usuario(rs.getInt("idUsuario")));
        return t;
    }

    /**
     * The valorNeto here is the one saved with the baja, not recomputed from the asset.
     */
    Baja baja(ResultSet rs) throws SQLException {
        Baja b = new Baja();
        b.setIdBaja(rs.getInt("idBaja"));
        b.setActivoFijo(activoFijo(rs.getString("idActivoFijo")));
        b.setFecha(rs.getDate("fecha"));
        b.setMotivo(rs.getString("motivo"));
        b.setValorNeto(rs.getDouble("valorNeto"));
        b.setUsuario(usuario(rs.getInt("idUsuario")));
        return b;
    }
}
