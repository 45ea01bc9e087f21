/*
 * Names the owning entity by id and name; equality and hashing go by id, and toString shows the
 * name.
 */
package model.domain;

/**
 * The entity that owns every unit and asset.
 */
public class Entidad {

    private int idEntidad;
    private String nombre;

    public int getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(int idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only, so two copies loaded by separate queries are equal.
        return obj instanceof Entidad && ((Entidad) obj).idEntidad == idEntidad;
    }

    @Override
    public int hashCode() {
        return idEntidad;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
