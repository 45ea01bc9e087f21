/*
 * Records one move of an asset from one responsable to another, with its date and the user who
 * made it. Both responsables are kept, so the record still names the old holder after the asset
 * has changed hands. Equality and hash rest on idTransferencia alone.
 */
package model.domain;

import java.util.Date;

/**
 * The move of an asset from one responsable (and so office and unit) to another.
 */
public class Transferencia {

    private int idTransferencia;
    private ActivoFijo activoFijo;
    private Date fecha;
    /**
     * The holder before the move; since a Responsable carries its Oficina, the office before the
     * move follows from it.
     */
    private Responsable responsableAnterior;
    /**
     * The holder after the move, whose office, and so unit, the asset then belongs to.
     */
    private Responsable responsableNuevo;
    private Usuario usuario;

    public int getIdTransferencia() {
        return idTransferencia;
    }

    public void setIdTransferencia(int idTransferencia) {
        this.idTransferencia = idTransferencia;
    }

    public ActivoFijo getActivoFijo() {
        return activoFijo;
    }

    public void setActivoFijo(ActivoFijo activoFijo) {
        this.activoFijo = activoFijo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Responsable getResponsableAnterior() {
        return responsableAnterior;
    }

    public void setResponsableAnterior(Responsable responsableAnterior) {
        this.responsableAnterior = responsableAnterior;
    }

    public Responsable getResponsableNuevo() {
        return responsableNuevo;
    }

    public void setResponsableNuevo(Responsable responsableNuevo) {
        this.responsableNuevo = responsableNuevo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so any two records with the same id count as the same transfer.
        return obj instanceof Transferencia && ((Transferencia) obj).idTransferencia == idTransferencia;
    }

    @Override
    public int hashCode() {
        return idTransferencia;
    }
}
