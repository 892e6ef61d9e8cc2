-- Catalog of the repository server (JdbcCatalog, JdbcEditor): the current state of each object,
-- its typed parts and its tags. ${prefix} is replaced by the table prefix (empty for none). The same script serves PostgreSQL and SQLite.
CREATE TABLE IF NOT EXISTS ${prefix}catalog_object (
    id VARCHAR(255) PRIMARY KEY,
    version VARCHAR(255),
    branch VARCHAR(255),
    display_name VARCHAR(1024),
    status VARCHAR(32) NOT NULL,
    object_timestamp TIMESTAMP NOT NULL,
    creation_timestamp TIMESTAMP NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}catalog_object_timestamp ON ${prefix}catalog_object (object_timestamp);
CREATE TABLE IF NOT EXISTS ${prefix}catalog_part (
    object_id VARCHAR(255) NOT NULL REFERENCES ${prefix}catalog_object (id),
    part_type VARCHAR(255) NOT NULL,
    data TEXT,
    part_timestamp TIMESTAMP NOT NULL,
    PRIMARY KEY (object_id, part_type)
);
CREATE TABLE IF NOT EXISTS ${prefix}catalog_tag (
    object_id VARCHAR(255) NOT NULL REFERENCES ${prefix}catalog_object (id),
    tag_value VARCHAR(1024) NOT NULL,
    PRIMARY KEY (object_id, tag_value)
);
