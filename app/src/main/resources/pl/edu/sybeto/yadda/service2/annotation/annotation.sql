-- Annotations of the repository server (JdbcAnnotationService): every version of an annotation is a row, and the
-- attachments of annotations. The same script serves PostgreSQL and SQLite.
CREATE TABLE IF NOT EXISTS annotation (
    id VARCHAR(255) NOT NULL,
    version INTEGER NOT NULL,
    target_id VARCHAR(1024),
    type VARCHAR(255),
    state VARCHAR(255),
    visibility VARCHAR(255),
    body_type VARCHAR(255),
    content TEXT,
    creator_id VARCHAR(255),
    creation_date TIMESTAMP NOT NULL,
    modification_date TIMESTAMP NOT NULL,
    change_reason TEXT,
    PRIMARY KEY (id, version)
);
CREATE TABLE IF NOT EXISTS annotation_attachment (
    id VARCHAR(255) PRIMARY KEY,
    annotation_id VARCHAR(255) NOT NULL,
    data BYTEA
);
