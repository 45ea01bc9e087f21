/*
 * Holds a fixed asset's data and works out its updated value and depreciation. calculo takes the
 * UFV of a date, either from the main view's configuration or from the data store, and divides it
 * by the asset's own index to get the update factor. It then spreads the yearly depreciation over
 * the days before and within that date's calendar year, capping the total. The group and office
 * come from the auxiliar and responsable when these are set, else from the plain fields used by
 * filters. Equality and hashing go by the asset code.
 */
package model.domain;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import view.ViewMain;

/**
 * A fixed asset: its identification, where it sits, its cost and the figures of its update by
 * the UFV index and its depreciation, which calculo works out.
 */
public class ActivoFijo {

    /**
     * Kept as text; equals and hashCode use it alone.
     */
    private String idActivoFijo;
    private String codigoADI;
    private Date incorporacion;
    /**
     * Index at incorporation, kept as text and parsed in calculo; null or empty means no update.
     */
    private String indiceUFV;
    private String descripcion;
    private String apiEstado;
    private int estado;
    private String observaciones;
    private String rube;
    private String financiador;
    private int numeroConvenio;
    private double costoInicial;
    private double depreciacionAcumuladaInicial;
    /**
     * factorActual through valorNeto are outputs of calculo; values set by hand hold only until
     * the next call.
     */
    private double factorActual;
    private double valor;
    private double porcentajeDepreciacion;
    private double depreciacionGestion;
    private double depreciacionAcumulada;
    private double valorNeto;
    /**
     * Days depreciated within the management year, set by calculo.
     */
    private int dias;
    private int vidaUtil;
    private boolean revaluo;
    private Auxiliar auxiliar;
    private Responsable responsable;
    private Usuario usuario;
    /**
     * Fallbacks read only when the auxiliar or responsable gives none.
     */
    private Grupo grupo;
    private Oficina oficina;

    /**
     * A new asset: incorporated today and still being prepared (ELABORADO).
     */
    public ActivoFijo() {
        incorporacion = new Date();
        apiEstado = "ELABORADO";
    }

    /**
     * Works out the update and depreciation figures as of fecha; null means today with the UFV of
     * the global configuration. The management year is the calendar year of that date, and the
     * asset is never depreciated below 1.
     */
    public void calculo(Date fecha) {
        String ufv;
        // With no date the UFV comes from the configuration held by the main view; with a date,
        // from the data store's configuration dated on or before it, which must exist or getUFV is
        // called on null.
        if (fecha == null) {
            fecha = new Date();
            ufv = ViewMain.viewMain.getConfiguracion().getUFV();
        } else {
            Configuracion configuracion = new Configuracion();
            configuracion.setFechaUFV(fecha);
            ufv = ((Configuracion) ViewMain.DAO.getObject(configuracion)).getUFV();
        }
        Grupo g = getGrupo();
        // An asset without group is both updated and depreciated.
        boolean actualizar = g == null || g.isActualizar();
        boolean depreciar = g == null || g.isDepreciar();
        if (actualizar && indiceUFV != null && !indiceUFV.isEmpty()) {
            // The factor is the current UFV over the asset's index, to 5 decimals: UFV 2.5 over
            // index 2.0 gives 1.25. A group that does not update, or a missing index, keeps the
            // factor at 1.
            factorActual = round(Double.parseDouble(ufv) / Double.parseDouble(indiceUFV), 5);
        } else {
            factorActual = 1;
        }
        // Cost 1000 times 1.25 gives a valor of 1250.00.
        valor = round(costoInicial * factorActual, 2);
        // Straight line over the useful life: 8 gives 12.5 per cent; a useful life of 0, or a
        // group that does not depreciate, gives 0 and so no depreciation.
        porcentajeDepreciacion = depreciar && vidaUtil > 0 ? round(100.0 / vidaUtil, 2) : 0;

        LocalDate hasta = toLocalDate(fecha);
        LocalDate desde = toLocalDate(incorporacion);
        // The management year starts on 1 January of the date's year.
        LocalDate gestion = hasta.withDayOfYear(1);
        // Days before that year began; 0 for an asset incorporated within it.
        long diasAnteriores = Math.max(0, ChronoUnit.DAYS.between(desde, gestion));
        // Days from the later of incorporation and 1 January up to fecha, 0 if incorporated after
        // fecha; incorporated 100 days before 1 January and asked 50 days after, the asset has 100
        // earlier days and 50 here.
        dias = (int) Math.max(0, ChronoUnit.DAYS.between(desde.isAfter(gestion) ? desde : gestion, hasta));
        // With valor 1250 and 12.5 per cent, 156.25 a year; limite 1249 is the most that may ever
        // be depreciated.
        double anual = valor * porcentajeDepreciacion / 100;
        double limite = Math.max(0, valor - 1);
        // 156.25 × 100 / 365 = 42.808, so 42.81 before this year; the year's share then gets only
        // what the limit still leaves.
        depreciacionAcumuladaInicial = round(Math.min(anual * diasAnteriores / 365, limite), 2);
        // 156.25 × 50 / 365 gives 21.40 for the year, so accumulated 64.21 and net 1185.79.
        depreciacionGestion = round(Math.min(anual * dias / 365, limite - depreciacionAcumuladaInicial), 2);
        depreciacionAcumulada = round(depreciacionAcumuladaInicial + depreciacionGestion, 2);
        valorNeto = round(valor - depreciacionAcumulada, 2);
    }

    /**
     * Rounds half up at the given decimals: 42.8082 at 2 becomes round(4280.82) / 100 = 42.81.
     */
    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    private static LocalDate toLocalDate(Date date) {
        // Copying into a plain Date first lets a java.sql.Date from the database through, whose
        // toInstant throws UnsupportedOperationException; the day is taken in the system time
        // zone.
        return new Date(date.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public String getIdActivoFijo() {
        return idActivoFijo;
    }

    public void setIdActivoFijo(String idActivoFijo) {
        this.idActivoFijo = idActivoFijo;
    }

    public String getCodigoADI() {
        return codigoADI;
    }

    public void setCodigoADI(String codigoADI) {
        this.codigoADI = codigoADI;
    }

    public Date getIncorporacion() {
        return incorporacion;
    }

    public void setIncorporacion(Date incorporacion) {
        this.incorporacion = incorporacion;
    }

    public String getIndiceUFV() {
        return indiceUFV;
    }

    public void setIndiceUFV(String indiceUFV) {
        this.indiceUFV = indiceUFV;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getApiEstado() {
        return apiEstado;
    }

    public void setApiEstado(String apiEstado) {
        this.apiEstado = apiEstado;
    }

    /**
     * The index of the condition combo: 0 none, 1 Bueno, 2 Regular, 3 Malo.
     */
    public int getEstadoIndex() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getRube() {
        return rube;
    }

    public void setRube(String rube) {
        this.rube = rube;
    }

    public String getFinanciador() {
        return financiador;
    }

    public void setFinanciador(String financiador) {
        this.financiador = financiador;
    }

    public int getNumeroConvenio() {
        return numeroConvenio;
    }

    public void setNumeroConvenio(int numeroConvenio) {
        this.numeroConvenio = numeroConvenio;
    }

    public double getCostoInicial() {
        return costoInicial;
    }

    public void setCostoInicial(double costoInicial) {
        this.costoInicial = costoInicial;
    }

    public double getDepreciacionAcumuladaInicial() {
        return depreciacionAcumuladaInicial;
    }

    public void setDepreciacionAcumuladaInicial(double depreciacionAcumuladaInicial) {
        this.depreciacionAcumuladaInicial = depreciacionAcumuladaInicial;
    }

    public double getFactorActual() {
        return factorActual;
    }

    public void setFactorActual(double factorActual) {
        this.factorActual = factorActual;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public double getPorcentajeDepreciacion() {
        return porcentajeDepreciacion;
    }

    public void setPorcentajeDepreciacion(double porcentajeDepreciacion) {
        this.porcentajeDepreciacion = porcentajeDepreciacion;
    }

    public double getDepreciacionGestion() {
        return depreciacionGestion;
    }

    public void setDepreciacionGestion(double depreciacionGestion) {
        this.depreciacionGestion = depreciacionGestion;
    }

    public double getDepreciacionAcumulada() {
        return depreciacionAcumulada;
    }

    public void setDepreciacionAcumulada(double depreciacionAcumulada) {
        this.depreciacionAcumulada = depreciacionAcumulada;
    }

    public double getValorNeto() {
        return valorNeto;
    }

    public void setValorNeto(double valorNeto) {
        this.valorNeto = valorNeto;
    }

    public int getDias() {
        return dias;
    }

    public void setDias(int dias) {
        this.dias = dias;
    }

    public int getVidaUtil() {
        return vidaUtil;
    }

    public void setVidaUtil(int vidaUtil) {
        this.vidaUtil = vidaUtil;
    }

    public boolean isRevaluo() {
        return revaluo;
    }

    public void setRevaluo(boolean revaluo) {
        this.revaluo = revaluo;
    }

    public Auxiliar getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Auxiliar auxiliar) {
        this.auxiliar = auxiliar;
    }

    public Responsable getResponsable() {
        return responsable;
    }

    public void setResponsable(Responsable responsable) {
        this.responsable = responsable;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * The group is the auxiliar's; the field serves a loaded asset without auxiliar and filters.
     */
    public Grupo getGrupo() {
        return auxiliar != null && auxiliar.getGrupo() != null ? auxiliar.getGrupo() : grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    /**
     * The office is the responsable's; the field serves filters such as the unit's assets.
     */
    public Oficina getOficina() {
        return responsable != null && responsable.getOficina() != null ? responsable.getOficina() : oficina;
    }

    public void setOficina(Oficina oficina) {
        this.oficina = oficina;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when this asset's code is non-null and matches the other's.
        return obj instanceof ActivoFijo && idActivoFijo != null && idActivoFijo.equals(((ActivoFijo) obj).idActivoFijo);
    }

    @Override
    public int hashCode() {
        // 0 for an asset without code, consistent with equals.
        return idActivoFijo == null ? 0 : idActivoFijo.hashCode();
    }

    @Override
    public String toString() {
        return idActivoFijo + " " + descripcion;
    }
}
