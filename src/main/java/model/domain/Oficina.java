/*
 * Holds one office's id, description and owning Unidad. Equality and hash use idOficina only, and
 * toString gives the description.
 */
package model.domain;

/**
 * Office of a unit, where assets sit.
 */
public class Oficina {

    private int idOficina;
    private String descripcion;
    private Unidad unidad;

    public int getIdOficina() {
        return idOficina;
    }

    public void setIdOficina(int idOficina) {
        this.idOficina = idOficina;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so two offices with the same id but different units count as
        // equal.
        return obj instanceof Oficina && ((Oficina) obj).idOficina == idOficina;
    }

    @Override
    public int hashCode() {
        return idOficina;
    }

    @Override
    public String toString() {
        // ActivoFijoTable puts the Oficina object into its Oficina column, so this text is what
        // appears there.
        return descripcion;
    }
}
