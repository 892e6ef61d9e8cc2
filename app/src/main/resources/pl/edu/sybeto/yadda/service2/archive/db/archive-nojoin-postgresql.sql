-- Versioned archive (JDBCArchiveDaoNoJoin): objects and contents in one table, told apart by type.
-- ${prefix} is replaced by the DAO's table prefix (empty for none).
CREATE SEQUENCE IF NOT EXISTS ${prefix}archive_seq;
CREATE TABLE IF NOT EXISTS ${prefix}yadda_object_metadata (
    _id BIGINT PRIMARY KEY,
    id VARCHAR(255) NOT NULL,
    version VARCHAR(255),
    branch VARCHAR(255),
    display_name VARCHAR(1024),
    object_timestamp TIMESTAMP,
    status VARCHAR(32) NOT NULL,
    alt_id VARCHAR(255),
    alt_version VARCHAR(255),
    alt_branch VARCHAR(255),
    alt_display_name VARCHAR(1024),
    parent__id BIGINT REFERENCES ${prefix}yadda_object_metadata (_id),
    format VARCHAR(255),
    type VARCHAR(32) NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}yadda_object_metadata_id ON ${prefix}yadda_object_metadata (id, version, branch);
CREATE INDEX IF NOT EXISTS ${prefix}yadda_object_metadata_parent ON ${prefix}yadda_object_metadata (parent__id);
CREATE TABLE IF NOT EXISTS ${prefix}archive_tag (
    owner__id BIGINT NOT NULL REFERENCES ${prefix}yadda_object_metadata (_id),
    tag_value VARCHAR(1024) NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}archive_tag_owner ON ${prefix}archive_tag (owner__id);
