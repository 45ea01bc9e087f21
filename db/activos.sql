-- Schema and seed data of the fixed-asset database (MariaDB).
DROP DATABASE IF EXISTS activos;
CREATE DATABASE activos CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'activos'@'localhost' IDENTIFIED BY 'activos';
CREATE USER IF NOT EXISTS 'activos'@'127.0.0.1' IDENTIFIED BY 'activos';
GRANT ALL ON activos.* TO 'activos'@'localhost';
GRANT ALL ON activos.* TO 'activos'@'127.0.0.1';
USE activos;

CREATE TABLE entidades (idEntidad INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(100) NOT NULL);
CREATE TABLE unidades (idUnidad INT AUTO_INCREMENT PRIMARY KEY, descripcion VARCHAR(100) NOT NULL, idEntidad INT NOT NULL);
CREATE TABLE usuarios (idUsuario INT AUTO_INCREMENT PRIMARY KEY, login VARCHAR(30) NOT NULL UNIQUE, nombre VARCHAR(100), idUnidad INT NOT NULL);
CREATE TABLE configuraciones (fechaUFV DATE PRIMARY KEY, UFV DECIMAL(10,5) NOT NULL);
CREATE TABLE grupos (idGrupo INT AUTO_INCREMENT PRIMARY KEY, descripcion VARCHAR(100) NOT NULL, vidaUtil INT NOT NULL, depreciar BOOLEAN NOT NULL, actualizar BOOLEAN NOT NULL);
CREATE TABLE auxiliares (idAuxiliar INT AUTO_INCREMENT PRIMARY KEY, descripcion VARCHAR(100) NOT NULL, idGrupo INT NOT NULL, idUnidad INT NOT NULL);
CREATE TABLE oficinas (idOficina INT AUTO_INCREMENT PRIMARY KEY, descripcion VARCHAR(100) NOT NULL, idUnidad INT NOT NULL);
CREATE TABLE responsables (idResponsable INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(100) NOT NULL, cargo VARCHAR(100), idOficina INT NOT NULL);
CREATE TABLE activosFijos (
    idActivoFijo VARCHAR(30) PRIMARY KEY,
    codigoADI VARCHAR(30),
    incorporacion DATE NOT NULL,
    indiceUFV DECIMAL(10,5),
    descripcion TEXT,
    apiEstado VARCHAR(20) NOT NULL,
    estado INT NOT NULL DEFAULT 0,
    observaciones TEXT,
    rube VARCHAR(50),
    financiador VARCHAR(100),
    numeroConvenio INT NOT NULL DEFAULT 0,
    costoInicial DECIMAL(14,2) NOT NULL DEFAULT 0,
    depreciacionAcumuladaInicial DECIMAL(14,2) NOT NULL DEFAULT 0,
    factorActual DECIMAL(12,5) NOT NULL DEFAULT 1,
    valor DECIMAL(14,2) NOT NULL DEFAULT 0,
    porcentajeDepreciacion DECIMAL(6,2) NOT NULL DEFAULT 0,
    depreciacionGestion DECIMAL(14,2) NOT NULL DEFAULT 0,
    depreciacionAcumulada DECIMAL(14,2) NOT NULL DEFAULT 0,
    valorNeto DECIMAL(14,2) NOT NULL DEFAULT 0,
    dias INT NOT NULL DEFAULT 0,
    vidaUtil INT NOT NULL DEFAULT 0,
    revaluo BOOLEAN NOT NULL DEFAULT FALSE,
    idAuxiliar INT NOT NULL,
    idResponsable INT NOT NULL,
    idUsuario INT NOT NULL
);
CREATE TABLE revaluos (idRevaluo INT AUTO_INCREMENT PRIMARY KEY, idActivoFijo VARCHAR(30) NOT NULL, fecha DATE NOT NULL,
    valorAnterior DECIMAL(14,2), vidaUtilAnterior INT, valorNuevo DECIMAL(14,2), vidaUtilNueva INT, observaciones TEXT, idUsuario INT NOT NULL);
CREATE TABLE bajas (idBaja INT AUTO_INCREMENT PRIMARY KEY, idActivoFijo VARCHAR(30) NOT NULL, fecha DATE NOT NULL,
    motivo TEXT NOT NULL, valorNeto DECIMAL(14,2), idUsuario INT NOT NULL);
CREATE TABLE transferencias (idTransferencia INT AUTO_INCREMENT PRIMARY KEY, idActivoFijo VARCHAR(30) NOT NULL, fecha DATE NOT NULL,
    idResponsableAnterior INT NOT NULL, idResponsableNuevo INT NOT NULL, idUsuario INT NOT NULL);

INSERT INTO entidades VALUES (1, 'GOBIERNO AUTONOMO MUNICIPAL');
INSERT INTO unidades VALUES (1, 'ADMINISTRACION CENTRAL', 1), (2, 'DIRECCION DE SALUD', 1);
INSERT INTO usuarios VALUES (1, 'admin', 'ADMINISTRADOR DE ACTIVOS', 1);
INSERT INTO grupos VALUES
    (1, 'EDIFICACIONES', 40, TRUE, TRUE),
    (2, 'MUEBLES Y ENSERES', 10, TRUE, TRUE),
    (3, 'VEHICULOS', 5, TRUE, TRUE),
    (4, 'EQUIPOS DE COMPUTACION', 4, TRUE, TRUE),
    (5, 'TERRENOS', 0, FALSE, TRUE);
INSERT INTO auxiliares VALUES
    (1, 'OFICINAS', 1, 1), (2, 'ESCRITORIOS', 2, 1), (3, 'SILLAS', 2, 1), (4, 'CAMIONETAS', 3, 1),
    (5, 'COMPUTADORAS', 4, 1), (6, 'IMPRESORAS', 4, 1), (7, 'LOTES', 5, 1), (8, 'ESTANTES', 2, 2);
INSERT INTO oficinas VALUES (1, 'CONTABILIDAD', 1), (2, 'SISTEMAS', 1), (3, 'ALMACENES', 1), (4, 'CONSULTORIO', 2);
INSERT INTO responsables VALUES
    (1, 'JUAN PEREZ', 'CONTADOR', 1), (2, 'MARIA LOPEZ', 'AUXILIAR CONTABLE', 1),
    (3, 'CARLOS ROJAS', 'JEFE DE SISTEMAS', 2), (4, 'ANA GUTIERREZ', 'ENCARGADA DE ALMACEN', 3),
    (5, 'LUIS MAMANI', 'MEDICO', 4);
-- One UFV index a day from 2001 to today.
SET SESSION max_recursive_iterations = 100000;
INSERT INTO configuraciones
    WITH RECURSIVE d AS (SELECT DATE '2001-01-01' AS f UNION ALL SELECT f + INTERVAL 1 DAY FROM d WHERE f < CURDATE())
    SELECT f, ROUND(1 + DATEDIFF(f, '2001-01-01') * 0.00017, 5) FROM d;
INSERT INTO activosFijos (idActivoFijo, codigoADI, incorporacion, indiceUFV, descripcion, apiEstado, estado, financiador,
        costoInicial, vidaUtil, idAuxiliar, idResponsable, idUsuario)
    SELECT a.id, a.adi, a.inc, c.UFV, a.des, a.api, 1, a.fin, a.costo, g.vidaUtil, a.aux, a.resp, 1
    FROM (SELECT 'EDF-2005-0001' id, 'ADI-001' adi, DATE '2005-03-15' inc, 'EDIFICIO CENTRAL' des, 'APROBADO' api, 'TGN' fin, 850000 costo, 1 aux, 1 resp
          UNION ALL SELECT 'MUE-2019-0001', 'ADI-002', '2019-06-10', 'ESCRITORIO DE MADERA', 'APROBADO', 'TGN', 1200, 2, 1
          UNION ALL SELECT 'MUE-2024-0002', 'ADI-003', '2024-02-01', 'SILLA GIRATORIA', 'ELABORADO', 'RECURSOS PROPIOS', 450, 3, 2
          UNION ALL SELECT 'VEH-2015-0001', 'ADI-004', '2015-08-20', 'CAMIONETA 4X4', 'APROBADO', 'BID', 240000, 4, 4
          UNION ALL SELECT 'EQC-2024-0009', 'ADI-005', '2024-05-05', 'COMPUTADORA DE ESCRITORIO', 'ELABORADO', 'BID', 7500, 5, 3
          UNION ALL SELECT 'EQC-2022-0001', 'ADI-006', '2022-11-30', 'IMPRESORA LASER', 'APROBADO', 'TGN', 2100, 6, 3
          UNION ALL SELECT 'TER-2010-0001', 'ADI-007', '2010-01-12', 'LOTE DE TERRENO', 'APROBADO', 'TGN', 300000, 7, 4
          UNION ALL SELECT 'MUE-2020-0003', 'ADI-008', '2020-09-01', 'ESTANTE METALICO', 'APROBADO', 'TGN', 900, 8, 5) a
    JOIN auxiliares x ON x.idAuxiliar = a.aux JOIN grupos g ON g.idGrupo = x.idGrupo
    JOIN configuraciones c ON c.fechaUFV = a.inc;
